// Stands in for the Bukkit server API: a plug-in's main class, set up by the Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin
{
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public void init(Server server, File dataFolder)
    {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable()
    {
    }

    public PluginCommand getCommand(String name)
    {
        return server.getPluginCommand(name);
    }

    public Server getServer()
    {
        return server;
    }

    public Logger getLogger()
    {
        return Logger.getLogger(dataFolder.getName());
    }

    public File getDataFolder()
    {
        return dataFolder;
    }

    public void saveDefaultConfig()
    {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists())
        {
            try (InputStream in = getClass().getResourceAsStream("/config.yml"))
            {
                Files.copy(in, file.toPath());
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig()
    {
        if (config == null)
        {
            // Unlike Bukkit, a missing config.yml throws here instead of giving an empty
            // configuration, and the jar's config.yml is not added as defaults.
            config = new FileConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }
}
