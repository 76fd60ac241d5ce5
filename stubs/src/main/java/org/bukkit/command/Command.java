// Stands in for the Bukkit server API: a command.
package org.bukkit.command;

/**
 * Unlike Bukkit's Command, holds no name, usage or permission.
 */
public abstract class Command
{
}
