// Stands in for the Bukkit server API: a plug-in's config.yml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private final Map<String, Object> values;

    public FileConfiguration(File file)
    {
        try (Reader reader = new FileReader(file))
        {
            values = new Yaml().load(reader);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public int getInt(String path)
    {
        // Unlike Bukkit, no defaults from the jar's config.yml back a missing key, so it gives 0.
        return getInt(path, 0);
    }

    public int getInt(String path, int def)
    {
        Object value = values.get(path);
        return (value instanceof Number) ? ((Number) value).intValue() : def;
    }

    public String getString(String path)
    {
        Object value = values.get(path);
        return (value == null) ? null : value.toString();
    }
}
