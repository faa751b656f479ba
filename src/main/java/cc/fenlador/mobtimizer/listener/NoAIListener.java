/*
 * While the no-AI mode is on, passes each loaded or newly spawned entity whose type is not in
 * KEEP_AI to MobUtils.setMobSpawner with true. It skips the End while END_MOBS_ALWAYS_ACTIVE is
 * set.
 */
package cc.fenlador.mobtimizer.listener;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.mobtimizer.util.MobUtils;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;

@SuppressWarnings("deprecation")
public class NoAIListener implements Listener {

    @EventHandler
    public void onChunkLoadEvent(ChunkLoadEvent event) {
        if (!Mobtimizer.MENTALLY_CHALLENGED_MOBS) {
            return;
        }

        if (Mobtimizer.END_MOBS_ALWAYS_ACTIVE && event.getWorld().getEnvironment() == World.Environment.THE_END) {
            return;
        }

        // If the chunk reports itself not yet loaded, it is loaded first, with generation allowed,
        // before its entities are read.
        if (!event.getChunk().isLoaded()) {
            event.getChunk().load(true);
        }

        for (Entity entity : event.getChunk().getEntities()) {
            // The loop does not filter by kind, so every entity in the chunk, players included, is
            // checked against KEEP_AI.
            if (!Mobtimizer.KEEP_AI.contains(entity.getType())) {
                MobUtils.setMobSpawner(entity, true);
            }
        }
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        if (!Mobtimizer.MENTALLY_CHALLENGED_MOBS || Mobtimizer.KEEP_AI.contains(event.getEntityType())) {
            return;
        }

        if (Mobtimizer.END_MOBS_ALWAYS_ACTIVE && event.getEntity().getWorld().getEnvironment() == World.Environment.THE_END) {
            return;
        }

        MobUtils.setMobSpawner(event.getEntity(), true);
    }

}
