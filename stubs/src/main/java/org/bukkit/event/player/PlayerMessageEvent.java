package org.bukkit.event.player;

// Stand-in for the server API: a player's chat line or command; a cancelled one goes no further.

import org.bukkit.entity.Player;

public abstract class PlayerMessageEvent extends PlayerEvent {

    private final String message;
    private boolean cancelled;

    protected PlayerMessageEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}
