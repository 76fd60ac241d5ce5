// Stands in for the Bukkit server API: colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor
{
    public static String translateAlternateColorCodes(char altColorChar, String text)
    {
        // Unlike Bukkit, which lowers the code letter, an upper-case one stays as typed.
        return text.replaceAll(Pattern.quote("" + altColorChar) + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
    }
}
