// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
