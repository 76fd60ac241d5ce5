// Stands in for the Bukkit server API: who types a command.
package org.bukkit.command;

/**
 * One method only, so a lambda can be a sender, unlike Bukkit's interface.
 */
public interface CommandSender
{
    void sendMessage(String message);
}
