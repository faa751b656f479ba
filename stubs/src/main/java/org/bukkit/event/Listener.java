// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.event;

public interface Listener {
}
