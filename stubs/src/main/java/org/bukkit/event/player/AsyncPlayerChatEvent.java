package org.bukkit.event.player;

// Stand-in for the server API: a player sends a chat line.

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerMessageEvent {

    public AsyncPlayerChatEvent(Player player, String message) {
        super(player, message);
    }

}
