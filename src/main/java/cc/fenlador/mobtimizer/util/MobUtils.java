package cc.fenlador.mobtimizer.util;

import net.minecraft.server.v1_7_R4.EntityInsentient;

import org.bukkit.Chunk;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.spigotmc.ActivationRange;

public class MobUtils {

    // Tell the server whether the entity came from a spawner
    public static void setMobSpawner(Entity entity, boolean spawner) {
        // The cast to CraftEntity assumes a CraftBukkit entity; non-insentient handles such as
        // players or items carry no spawner flag, so they are skipped.
        if (!(((CraftEntity) entity).getHandle() instanceof EntityInsentient))
            return;
        EntityInsentient entityInsentient = (EntityInsentient) ((CraftEntity) entity).getHandle();
        entityInsentient.fromMobSpawner = spawner;
    }

    // Return whether the entity was from a spawner or not
    public static boolean isMobSpawner(Entity entity) {
        // Entities without an EntityInsentient handle always report false here.
        if (!(((CraftEntity) entity).getHandle() instanceof EntityInsentient)) return false;
        EntityInsentient entityInsentient = (EntityInsentient) ((CraftEntity) entity).getHandle();
        return entityInsentient.fromMobSpawner;
    }

    // Get the number of living entities in a chunk
    public static int entitiesInChunk(Chunk chunk) {
        int tot = 0;
        for (Entity entity : chunk.getEntities()) {
            // Only LivingEntity instances count, so items, arrows and other non-living entities in
            // the chunk are ignored.
            if (entity instanceof LivingEntity) tot++;
        }
        return tot;
    }

    // Whether the entity is active with the server
    public static boolean isActive(Entity entity) {
        // Delegates to Spigot's activation range check on the NMS handle.
        return ActivationRange.checkIfActive(((CraftEntity) entity).getHandle());
    }
}
