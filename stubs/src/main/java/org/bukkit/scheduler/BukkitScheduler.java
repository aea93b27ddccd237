package org.bukkit.scheduler;

// Stand-in for the server API: runs tasks on the server's main thread, and repeating tasks on a
// thread of their own. A tick is 50 ms.

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.java.JavaPlugin;

public final class BukkitScheduler {

    private static final long TICK_MILLIS = 50;

    private final Executor mainThread;
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
    private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    public BukkitScheduler(Executor mainThread) {
        this.mainThread = mainThread;
    }

    public void runTask(JavaPlugin plugin, Runnable task) {
        mainThread.execute(task);
    }

    /** Repeats the task every period ticks after delay ticks, until it is cancelled. */
    public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
        int id = lastId.incrementAndGet();
        tasks.put(id, timers.scheduleAtFixedRate(task, delay * TICK_MILLIS, period * TICK_MILLIS, TimeUnit.MILLISECONDS));
        return () -> id;
    }

    public void cancelTask(int taskId) {
        Future<?> task = tasks.remove(taskId);
        if (task != null) {
            task.cancel(false);
        }
    }

    /** Stops every repeating task, as the server does when it stops. */
    public void cancelAll() {
        timers.shutdownNow();
    }

}
