// Stands in for WeChat, the maker's chat-room plug-in: a room's messages.
package wa.was.wechat.db;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatRooms
{
    public static void sendMessage(String room, UUID sender, String message)
    {
        String name = Bukkit.getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(sender)).findFirst().get().getDisplayName();
        for (Player player : Bukkit.getOnlinePlayers())
        {
            if (room.equals(ChatUsers.getPlayersRoom(player.getUniqueId())))
            {
                player.sendMessage("[" + room + "] " + name + " " + ChatColor.translateAlternateColorCodes('&', message));
            }
        }
    }
}
