// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    /** A spawner's delay in ticks. */
    int delay = 20;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public boolean isLiquid() {
        return type == Material.WATER;
    }

    public boolean isEmpty() {
        return type == Material.AIR;
    }

    public BlockState getState() {
        return type == Material.MOB_SPAWNER ? new CreatureSpawner(this) : new BlockState(this);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z + " " + type + (type == Material.MOB_SPAWNER ? " delay " + delay : "");
    }
}
