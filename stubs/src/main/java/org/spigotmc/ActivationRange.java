// Stand-in for Spigot's activation range (see README): only what the plugin calls.
package org.spigotmc;

import net.minecraft.server.v1_7_R4.Entity;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.Player;

public class ActivationRange {
    /** Blocks from the nearest player in the same world within which an entity is active. */
    public static final int ACTIVATION_RANGE = 32;

    /**
     * Unlike Spigot, one fixed range for every type.
     */
    public static boolean checkIfActive(Entity entity) {
        CraftEntity bukkitEntity = entity.getBukkitEntity();
        if (bukkitEntity instanceof Player) {
            return true;
        }
        for (org.bukkit.entity.Entity other : bukkitEntity.getWorld().getEntities()) {
            if (other instanceof Player && other.getLocation().distanceSquared(bukkitEntity.getLocation()) <= ACTIVATION_RANGE * ACTIVATION_RANGE) {
                return true;
            }
        }
        return false;
    }
}
