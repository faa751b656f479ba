// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** A command the console typed, without a slash; cancelled once something has handled it. */
public class ServerCommandEvent extends Event implements Cancellable {
    private final CommandSender sender;
    /**
     * Bukkit has setCommand; this stub doesn't.
     */
    private final String command;

    public ServerCommandEvent(CommandSender sender, String command) {
        this.sender = sender;
        this.command = command;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String getCommand() {
        return command;
    }
}
