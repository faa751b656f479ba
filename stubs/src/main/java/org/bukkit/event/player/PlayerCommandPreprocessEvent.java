// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** A line a player typed, with its slash; cancelled once something has handled it. */
public class PlayerCommandPreprocessEvent extends Event implements Cancellable {
    private final Player player;
    /**
     * Bukkit has setMessage; this stub doesn't.
     */
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }
}
