package wa.was.dice.utils;

import java.util.Random;

import org.bukkit.plugin.java.JavaPlugin;

public class Utilities
{
    private static JavaPlugin plugin;
    
    public Utilities(JavaPlugin plug)
    {
        plugin = plug;
    }
    
    public final static String rollDice(String formula, int count)
    {
        String result = null;
        String[] roll = new String[count];
        // Split formula string into an array, integers being [0] and [1]
        if (formula.contains("d"))
        {
            roll = formula.split("d");
        }
        else if (formula.contains("D"))
        {
            roll = formula.split("D");
        }
        else
        {
            return result;
        }
        
        // Convert values to integers
        int times;
        int sides;
        
        // Just incase...
        try
        {
            times = Integer.parseInt(roll[0]); 
            sides = Integer.parseInt(roll[1]);
        }
        catch (Exception e)
        {
            return result;
        }
        
        // Do some more variable checks and nonsense
        if (times == 0)
        {
            times = 1;
        }
        // Check if this is more than the max-rolls defined in the config
        if (times > plugin.getConfig().getInt("max-rolls"))
        {
            times = plugin.getConfig().getInt("max-rolls");
        }
        if (sides == 0)
        {
            sides = 4;
        }
        // Check if this is more than the max-sides defined in the config
        if (sides > plugin.getConfig().getInt("max-sides"))
        {
            sides = plugin.getConfig().getInt("max-sides");
        }
        
        String suffix = ((times > 1) ? "s" : "");
        
        StringBuilder msg = new StringBuilder();
        msg.append(plugin.getConfig().getString("string-format").replace("{SIDES}", "" + sides).replace("{ROLLS}", "" + times).replace("{SUFFIX}", suffix) + " ");
        for (int i = 0; i < times; i++)
        {
            msg.append(randInt(1, sides));
            
            if (i != times - 1)
            {
                msg.append(", ");
            }
        }
        
        result = msg.toString();
        return result;
    }
    
    public static final int randInt(int aStart, int aEnd)
    {
        Random aRandom = new Random();
        long range = (long) aEnd - (long) aStart + 1L;
        long fraction = (long) (range * aRandom.nextDouble());
        int random = (int) (fraction + aStart);    
        return random;
    }
}
