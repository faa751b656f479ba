/*
 * Connects the entity lifecycle to stacking. New spawns of stackable types get a combine task,
 * deaths of group representatives shrink their group, and loaded chunks either rebuild groups from
 * saved names or seed combine tasks. Each handler does nothing while STACK_ENTITIES is off.
 */
package cc.fenlador.mobtimizer.listener;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.mobtimizer.entity.EntityCombineTask;
import cc.fenlador.mobtimizer.entity.GroupEntity;
import cc.fenlador.mobtimizer.entity.GroupEntityStore;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;

public class GroupListener implements Listener
{

    /**
     * Starts a stacking task for every stackable entity that spawns.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEntitySpawn(EntitySpawnEvent event)
    {
        // MONITOR with ignoreCancelled means this runs after the other handlers and skips spawns
        // they cancelled, such as those stopped by the chunk limit or the bat filter.
        if (Mobtimizer.END_MOBS_ALWAYS_ACTIVE && event.getEntity().getWorld().getEnvironment() == World.Environment.THE_END)
        {
            return;
        }

        if (!Mobtimizer.STACK_ENTITIES || !Mobtimizer.STACKABLE_MOB_TYPES.contains(event.getEntityType()))
        {
            return;
        }

        // The cast requires STACKABLE_MOB_TYPES to hold only living entity types. Any other type
        // would throw ClassCastException here.
        EntityCombineTask.startTask((LivingEntity) event.getEntity());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEntityDeath(EntityDeathEvent event)
    {
        if (!Mobtimizer.STACK_ENTITIES)
        {
            return;
        }

        GroupEntity groupEntity = GroupEntityStore.getGroupEntity(event.getEntity());

        if (groupEntity == null)
        {
            return;
        }

        // Only the death of a group's representative reaches this, since only representatives are
        // keys in the store.
        groupEntity.entityKilled();
    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event)
    {
        if (!Mobtimizer.STACK_ENTITIES)
        {
            return;
        }

        for (Entity entity : event.getChunk().getEntities())
        {
            if (!(entity instanceof LivingEntity))
            {
                continue;
            }

            LivingEntity livingEntity = (LivingEntity) entity;

            // A green name containing 'x' is taken as a stack saved in the world and is rebuilt,
            // unless a group already owns that entity.
            if (livingEntity.getCustomName() != null && livingEntity.getCustomName().startsWith(ChatColor.GREEN.toString()) && livingEntity.getCustomName().contains("x") && GroupEntityStore.getGroupEntity(livingEntity) == null)
            {
                GroupEntity.fromExisting(livingEntity);
            }
            else if (ThreadLocalRandom.current().nextInt(10) == 1 && Mobtimizer.STACK_ENTITIES && Mobtimizer.STACKABLE_MOB_TYPES.contains(livingEntity.getType()))
            {
                EntityCombineTask.startTask(livingEntity);
            }
        }
    }
}
