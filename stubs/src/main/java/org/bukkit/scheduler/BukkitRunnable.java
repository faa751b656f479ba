// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    long nextRun;
    long period;
    boolean cancelled;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        plugin.getServer().getScheduler().schedule(this, delay, period);
    }

    /**
     * Bukkit throws when unscheduled.
     */
    public void cancel() {
        cancelled = true;
    }
}
