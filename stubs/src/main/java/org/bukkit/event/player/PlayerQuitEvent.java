package org.bukkit.event.player;

// Stand-in for the server API: a player leaves the server.

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }

}
