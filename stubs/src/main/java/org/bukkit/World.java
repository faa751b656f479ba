// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.v1_7_R4.EntityInsentient;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;

public class World {

    public enum Environment {
        NORMAL, THE_END
    }

    private final Server server;
    private final String name;
    private final Environment environment;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, Chunk> chunks = new HashMap<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(Server server, String name, Environment environment) {
        this.server = server;
        this.name = name;
        this.environment = environment;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    /** Every entity of the world, also those in unloaded chunks. */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    /** The entities in loaded chunks. */
    public List<Entity> getEntities() {
        List<Entity> loaded = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.isValid()) {
                loaded.add(entity);
            }
        }
        return loaded;
    }

    private Chunk chunk(int x, int z) {
        return chunks.computeIfAbsent(Arrays.asList(x, z), key -> new Chunk(this, x, z));
    }

    public Chunk getChunkAt(int x, int z) {
        Chunk chunk = chunk(x, z);
        chunk.load(true);
        return chunk;
    }

    public boolean isChunkLoaded(int x, int z) {
        return chunk(x, z).isLoaded();
    }

    /**
     * Always reports success; Bukkit's unloadChunk returns false when the chunk could not be
     * unloaded.
     */
    public boolean unloadChunk(int x, int z) {
        chunk(x, z).unload();
        return true;
    }

    public Chunk[] getLoadedChunks() {
        return chunks.values().stream().filter(Chunk::isLoaded).toArray(Chunk[]::new);
    }

    /** Blocks are air until set. */
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type, SpawnReason.CUSTOM);
    }

    /** A living spawn raises a CreatureSpawnEvent first; a cancelled one leaves a dead entity that is not in the world. */
    public Entity spawn(Location location, EntityType type, SpawnReason reason) {
        CraftEntity entity = CraftEntity.create(type, location);
        location.getChunk();
        if (entity instanceof LivingEntity) {
            ((EntityInsentient) entity.getHandle()).fromMobSpawner = reason == SpawnReason.SPAWNER;
            CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity, reason);
            server.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                entity.remove();
                return entity;
            }
        }
        addEntity(entity);
        return entity;
    }

    /**
     * Drops the item exactly at the given location, whereas Bukkit's dropItemNaturally adds a
     * small random offset to it.
     */
    public Entity dropItemNaturally(Location location, ItemStack item) {
        CraftEntity entity = CraftEntity.create(EntityType.DROPPED_ITEM, location);
        entity.setItemStack(item);
        addEntity(entity);
        return entity;
    }

    public void addEntity(Entity entity) {
        entity.getLocation().getChunk();
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
