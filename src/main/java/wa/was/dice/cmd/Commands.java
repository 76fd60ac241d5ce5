/*
 * Handles the roll command for players. Permission and an in-memory per-player cooldown are
 * checked first. Each argument formula then goes through Utilities.rollDice, up to the max-args
 * limit, and each result is sent through WeChat when that plugin was found at startup, or
 * broadcast otherwise. Console senders, unpermitted players and players still cooling down get
 * configured messages instead.
 */
package wa.was.dice.cmd;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import wa.was.dice.Dice;
import wa.was.dice.utils.Utilities;
import wa.was.wechat.db.ChatRooms;
import wa.was.wechat.db.ChatUsers;

public class Commands implements CommandExecutor 
{
    private JavaPlugin plugin;
    /**
     * Player UUID to the epoch-millisecond time their cooldown ends; an expired entry is only
     * removed when that player rolls again, and the map is lost on restart.
     */
    private HashMap<UUID, Long> cooldowns = new HashMap<UUID, Long>();
    private long timeLater;
    
    public Commands(JavaPlugin plug)
    {
        this.plugin = plug;
        // Read once here, so later config changes do not affect it; the default 30 gives 30000 ms.
        int seconds = plugin.getConfig().getInt("cooldown-expiration", 30);
        timeLater = (seconds * 1000);
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String tag, String[] args) {
        if(sender instanceof Player)
        {
            Player player = (Player) sender;
            if (player.hasPermission("dice.roll") || player.isOp())
            {    
                if (this.cooldowns.containsKey(player.getUniqueId()))
                {
                    if (this.cooldowns.get(player.getUniqueId()).longValue() > System.currentTimeMillis())
                    {
                        // toSeconds truncates, so 29,800 ms left is reported as 29.
                        long timeDiff = TimeUnit.MILLISECONDS.toSeconds(this.cooldowns.get(player.getUniqueId()) - System.currentTimeMillis());
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("cooldown-msg").replace("{COUNT}", "" + timeDiff)));
                        return true;
                    }
                    this.cooldowns.remove(player.getUniqueId());
                }
                
                String name = player.getDisplayName();
                
                // Check Args...
                if (args.length > 0)
                {
                    // Limit the number of rolls to max-args from the config
                    int maxIterations = args.length;
                    // With five arguments and max-args of 3, only the first three formulas are
                    // handled.
                    if (maxIterations > plugin.getConfig().getInt("max-args"))
                    {
                        maxIterations = plugin.getConfig().getInt("max-args");
                    }
                    
                    // The cooldown starts before any formula is checked, so it applies even when
                    // every argument is invalid; with no arguments no cooldown is set.
                    this.cooldowns.put(player.getUniqueId(), System.currentTimeMillis() + timeLater);
                    int c = 0;
                    for (String formula : args)
                    {
                        // rollDice returns null when the formula has no d or D, or when either
                        // side is not an integer, e.g. "2d6" rolls but "abc" does not.
                        String result = Utilities.rollDice(formula, maxIterations);
                        if (result != null)
                        {
                            if (Dice.weChatInstalled)
                            {
                                try
                                {
                                    // A sender outside any room reaches every online player who is
                                    // either outside a room or in one with global chat enabled.
                                    if (!ChatUsers.playerInRoom(player.getUniqueId()))
                                    {
                                        for (Player recipient : Bukkit.getOnlinePlayers())
                                        {
                                            if (ChatUsers.playerInRoom(recipient.getUniqueId()) && ChatUsers.playerGlobalChatEnabled(recipient.getUniqueId()))
                                            {
                                                recipient.sendMessage(name + " " + ChatColor.translateAlternateColorCodes('&', result));
                                            }
                                            else if (!ChatUsers.playerInRoom(recipient.getUniqueId()))
                                            {
                                                recipient.sendMessage(name + " " + ChatColor.translateAlternateColorCodes('&', result));
                                            }  
                                        }                            
                                    }
                                    else
                                    {    
                                        String roomName = ChatUsers.getPlayersRoom(player.getUniqueId());
                                        // Inside a room the result goes only to that room, without
                                        // the display-name prefix or colour-code translation used
                                        // elsewhere.
                                        ChatRooms.sendMessage(roomName, player.getUniqueId(), result);
                                    }    
                                }
                                catch (Exception e)
                                {
                                    // Any failure talking to WeChat drops this formula's result
                                    // and the loop moves on to the next formula.
                                    Bukkit.getServer().getLogger().severe("\u001b[31m\u001b[1mUnable to communicate with WeChat!\u001b[0m");
                                }
                            }
                            // WeChat is not installed...
                            else
                            {
                                Bukkit.getServer().broadcastMessage(name + " " + ChatColor.translateAlternateColorCodes('&', result));
                            }
                        }
                        // Bad arg, return error.
                        else
                        {
                            // Invalid formulas still count toward the max-args cap.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("invalid-argument-msg").replace("{ARG}", formula)));
                        }
                        // Breaks once maxIterations formulas are handled; because the check runs
                        // after the first formula, at least one is always processed, even when
                        // max-args is 0.
                        if (c >= maxIterations - 1)
                        {
                            break;
                        }
                        c++;
                    }
                    return true;
                }
                // No args..
                else
                {
                    // Returning false makes Bukkit show the command's usage text.
                    return false;
                }
            }
            // They dont have permission, tell 'em
            else
            {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-permission-msg")));
                return true;
            }
        }
        // Sender is not a player (e.g. the console).
        else
        {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("console-msg")));
            return true;
        }
    }
}
