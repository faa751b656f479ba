// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();
}
