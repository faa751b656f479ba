// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Entity;
import org.bukkit.event.world.ChunkLoadEvent;

/** A 16x16 column of a world; an entity belongs to the chunk its location falls in. */
public class Chunk {
    private final World world;
    private final int x, z;
    private boolean loaded;

    Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike Bukkit, this raises no ChunkUnloadEvent.
     */
    void unload() {
        loaded = false;
    }

    /** Loading a chunk that is not loaded raises a ChunkLoadEvent. */
    public boolean load(boolean generate) {
        if (!loaded) {
            loaded = true;
            world.getServer().getPluginManager().callEvent(new ChunkLoadEvent(this));
        }
        return true;
    }

    public Entity[] getEntities() {
        List<Entity> entities = new ArrayList<>();
        for (Entity entity : world.getAllEntities()) {
            if (entity.getLocation().getBlockX() >> 4 == x && entity.getLocation().getBlockZ() >> 4 == z) {
                entities.add(entity);
            }
        }
        return entities.toArray(new Entity[0]);
    }
}
