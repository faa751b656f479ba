// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
