// Stands in for WeChat, the maker's chat-room plug-in: who is in which room, filled by the host.
package wa.was.wechat.db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ChatUsers
{
    public static final Map<UUID, String> rooms = new HashMap<>();
    public static final Set<UUID> globalChat = new HashSet<>();

    public static boolean playerInRoom(UUID player)
    {
        return rooms.containsKey(player);
    }

    public static boolean playerGlobalChatEnabled(UUID player)
    {
        return globalChat.contains(player);
    }

    public static String getPlayersRoom(UUID player)
    {
        return rooms.get(player);
    }
}
