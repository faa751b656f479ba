// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.event;

/** Every event carries the cancelled flag; only those that implement Cancellable expose it to listeners. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
