// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The server's state: an overworld and an End, the scheduler and the registered listeners. */
public class Server {
    private final List<World> worlds = Arrays.asList(new World(this, "world", World.Environment.NORMAL), new World(this, "world_the_end", World.Environment.THE_END));
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();

    public List<World> getWorlds() {
        return worlds;
    }

    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    public List<Player> getOnlinePlayers() {
        List<Player> players = new ArrayList<>();
        for (World world : worlds) {
            for (Entity entity : world.getAllEntities()) {
                if (entity instanceof Player) {
                    players.add((Player) entity);
                }
            }
        }
        return players;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
