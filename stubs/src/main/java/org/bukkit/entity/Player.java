package org.bukkit.entity;

// Stand-in for the server API: a player of the stand-in server; messages to it are printed.

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public final class Player implements Entity, CommandSender {

    private final String name;
    private final UUID uniqueId;

    public Player(String name) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return Bukkit.getPlayer(uniqueId) == this;
    }

    @Override
    public void sendMessage(String message) {
        // Prints to the server output under the player's name instead of sending to a client.
        Bukkit.getServer().print("[to " + name + "] " + message);
    }

}
