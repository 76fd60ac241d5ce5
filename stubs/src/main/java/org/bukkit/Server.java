// Stands in for the Bukkit server: loads the plug-in of plugin.yml; each line of standard input is a player's command.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    public final CommandSender console = message -> System.out.println("[console] " + message);
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File pluginsFolder;

    public Server(File pluginsFolder)
    {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    /*
     * Create the main class of plugin.yml, register its commands and enable it
     */
    public void load() throws ReflectiveOperationException
    {
        // Unlike Bukkit, which loads plug-in jars from the plugins folder, this reads the single
        // plugin.yml on the classpath, and the folder only holds data folders.
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> cmds = (Map<String, Map<String, String>>) yml.get("commands");
        cmds.forEach((name, cmd) -> commands.put(name, new PluginCommand(cmd.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
        pluginManager.register((String) yml.get("name"), plugin);
        plugin.onEnable();
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public Logger getLogger()
    {
        return Logger.getLogger("Minecraft");
    }

    public PluginCommand getPluginCommand(String name)
    {
        return commands.get(name);
    }

    public Player join(String name, boolean op)
    {
        return players.computeIfAbsent(name, n -> new Player(n, op));
    }

    public void broadcastMessage(String message)
    {
        // Bukkit sends broadcasts only to holders of bukkit.broadcast.user, whereas this stub
        // sends to every player.
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    /**
     * Returns nothing, unlike Bukkit's dispatchCommand, which reports whether the command was
     * found.
     */
    public void dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.trim().split("\\s+");
        if (commands.containsKey(words[0]))
        {
            commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        else
        {
            sender.sendMessage("Unknown command.");
        }
    }

    /*
     * Start: the arguments name the operators, each line is "<name> <command line>" ("console" for the console)
     */
    public static void main(String[] args) throws ReflectiveOperationException
    {
        Server server = new Server(new File("plugins"));
        server.load();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine())
        {
            String[] line = in.nextLine().trim().split("\\s+", 2);
            if (line.length == 2)
            {
                CommandSender sender = line[0].equals("console") ? server.console : server.join(line[0], Arrays.asList(args).contains(line[0]));
                server.dispatchCommand(sender, line[1]);
            }
        }
    }
}
