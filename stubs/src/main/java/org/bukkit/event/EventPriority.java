package org.bukkit.event;

// Stand-in for the server API: handlers are called in this order, LOWEST first.

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
