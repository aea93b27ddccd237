package org.bukkit.entity;

// Stand-in for the server API: anything in the world that can deal or take damage.

import java.util.UUID;

public interface Entity {

    UUID getUniqueId();

}
