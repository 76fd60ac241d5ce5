// Stands in for the Bukkit server API: a plug-in.
package org.bukkit.plugin;

/**
 * Empty, so an anonymous class can stand for a plug-in, unlike Bukkit's interface.
 */
public interface Plugin
{
}
