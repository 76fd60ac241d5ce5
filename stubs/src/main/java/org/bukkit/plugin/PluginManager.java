// Stands in for the Bukkit server API: the plug-ins by name.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager
{
    private final Map<String, Plugin> plugins = new HashMap<>();

    public Plugin getPlugin(String name)
    {
        return plugins.get(name);
    }

    public void register(String name, Plugin plugin)
    {
        plugins.put(name, plugin);
    }
}
