/*
 * Caps how many entities a chunk may hold. It cancels spawns while the chunk is over
 * MAX_ENTITIES_PER_CHUNK, and for spawns it lets through, it removes the entity later if the chunk
 * is still over the cap.
 */
package cc.fenlador.mobtimizer.listener;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.mobtimizer.entity.GroupEntityStore;
import cc.fenlador.mobtimizer.util.MobUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class ChunkLimitListener implements Listener
{

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event)
    {
        // Slime splits, spawn eggs, custom spawns and types listed in BYPASSES_CHUNK_LIMIT are
        // never limited.
        if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SLIME_SPLIT || event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER_EGG || event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM || Mobtimizer.BYPASSES_CHUNK_LIMIT.contains(event.getEntityType()))
        {
            return;
        }

        if (MobUtils.entitiesInChunk(event.getEntity().getLocation().getChunk()) > Mobtimizer.MAX_ENTITIES_PER_CHUNK)
        {
            event.setCancelled(true);

        }
        else
        {
            // 200 ticks is ten seconds at the normal 20 ticks per second. Group representatives
            // are spared at that second check.
            Mobtimizer.getInstance().getServer().getScheduler().runTaskLater(Mobtimizer.getInstance(), () ->
            {
                if (GroupEntityStore.getGroupEntity(event.getEntity()) == null && MobUtils.entitiesInChunk(event.getEntity().getLocation().getChunk()) > Mobtimizer.MAX_ENTITIES_PER_CHUNK)
                {
                    event.getEntity().remove();
                }
            }, 200L);
        }
    }

}
