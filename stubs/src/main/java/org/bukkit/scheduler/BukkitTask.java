package org.bukkit.scheduler;

// Stand-in for the server API: a scheduled task, known by its id.

public interface BukkitTask {

    int getTaskId();

}
