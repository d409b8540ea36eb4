// Stand-in for the Bukkit API: a task, and the scheduler that runs the due tasks at each tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    //Tasks in the order they were queued, and the server's current tick
    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static int currentTick = 0;

    private long nextRun;
    private long period;
    private boolean cancelled;

    //A delay of 0 runs at the next tick, and a period below 1 every tick
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        this.nextRun = currentTick + delay;
        this.period = Math.max(1, period);
        tasks.add(this);
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public static int getCurrentTick() {
        return currentTick;
    }

    //Runs one tick: every due task, in queue order; a cancelled task never runs again
    public static void tick() {
        currentTick += 1;
        tasks.removeIf(task -> task.cancelled);
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.nextRun <= currentTick) {
                task.nextRun = currentTick + task.period;
                task.run();
            }
        }
    }

    //Drops every task, as a server that starts again
    public static void reset() {
        tasks.clear();
        currentTick = 0;
    }
}
