// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

/** Runs tasks on server ticks, which the console advances. */
public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long currentTick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        schedule(new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, 0);
    }

    /** A period of 0 runs the task once. */
    void schedule(BukkitRunnable task, long delay, long period) {
        task.nextRun = currentTick + delay;
        // Bukkit repeats a period of 0 every tick instead.
        task.period = period;
        tasks.add(task);
    }

    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.nextRun <= currentTick) {
                task.run();
                task.nextRun = currentTick + task.period;
                task.cancelled |= task.period == 0;
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
