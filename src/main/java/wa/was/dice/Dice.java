/*
 * Runs the plugin's startup: makes sure config.yml exists, registers the roll command handler,
 * records whether the WeChat plugin is loaded, and hands this plugin to the static dice utilities
 * so rollDice can read config limits.
 */
package wa.was.dice;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import wa.was.dice.cmd.Commands;
import wa.was.dice.utils.Utilities;

public class Dice extends JavaPlugin
{
    /**
     * Set during enabling and read by the command handler to choose between WeChat rooms and a
     * server-wide broadcast.
     */
    public static boolean weChatInstalled = false;
    
    public void onEnable()
    {
        // Create the config file (if needed...)
        createConfig();
        
        // Command executor handler
        getCommand("roll").setExecutor(new Commands(this));
        
        // Check for WeChat
        if (getServer().getPluginManager().getPlugin("WeChat") != null)
        {
            weChatInstalled = true;
            getLogger().info("WeChat found: rolls go to its chat rooms");
        }
        else
        {
            getLogger().info("WeChat not found: rolls are broadcast");
        }
        
        // Give the utilities access to the plugin
        new Utilities(this);
    }
    
    /*
     * Create the config file (if needed...)
     */
    private void createConfig()
    {
        try
        {
            if (!getDataFolder().exists())
            {
                getDataFolder().mkdirs();
            }
            
            File file = new File(getDataFolder(), "config.yml");
            
            if (!file.exists())
            {
                getLogger().info("Creating the default config.yml");
                // Copies the bundled config.yml only when none exists, so an edited file is not
                // overwritten.
                saveDefaultConfig();
            }
            else
            {
                getLogger().info("Loading the existing config.yml");
            }
        } 
        catch (Exception e)
        {
            // Errors are only printed; enabling carries on.
            e.printStackTrace();
        }
    }
}
