package org.bukkit.event.player;

// Stand-in for the server API: a player sends a command, with its slash and arguments, before it runs.

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerMessageEvent {

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player, message);
    }

}
