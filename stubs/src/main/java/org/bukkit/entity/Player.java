// Stands in for the Bukkit server API: a player, who keeps and prints what it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
    public final List<String> messages = new ArrayList<>();
    private final UUID uniqueId = UUID.randomUUID();
    private final String name;
    private final boolean op;

    public Player(String name, boolean op)
    {
        this.name = name;
        this.op = op;
    }

    public boolean hasPermission(String permission)
    {
        // Ignores the permission name, unlike Bukkit, which resolves permission attachments and
        // defaults.
        return op;
    }

    public boolean isOp()
    {
        return op;
    }

    public UUID getUniqueId()
    {
        return uniqueId;
    }

    public String getDisplayName()
    {
        return name;
    }

    public void sendMessage(String message)
    {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
