/*
 * A repeating main-thread task, run every 50 ticks, that drives stacking in one of two modes
 * chosen by what it was built with. Given a plain living entity, it looks for enough ungrouped,
 * unobstructed neighbours to found a new GroupEntity. Given a group, it keeps calling tick for as
 * long as GroupEntityStore still maps the group's representative to that group. Both modes cancel
 * themselves once STACK_ENTITIES is turned off.
 */
package cc.fenlador.mobtimizer.entity;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.mobtimizer.util.PathUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

public class EntityCombineTask extends BukkitRunnable
{

    /**
     * Holds either a GroupEntity or a LivingEntity, and run() branches on its runtime type.
     */
    private Object entityObject;

    public EntityCombineTask(GroupEntity entity)
    {
        this.entityObject = entity;
    }

    public EntityCombineTask(LivingEntity entity)
    {
        this.entityObject = entity;
    }

    public void run()
    {
        if (!Mobtimizer.STACK_ENTITIES || this.entityObject == null)
        {
            cancel();
            return;
        }

        if (this.entityObject instanceof GroupEntity)
        {
            GroupEntity groupEntity = (GroupEntity) this.entityObject;

            // Cancels once the group has been merged away, because the store then maps its
            // representative to nothing. After entityKilled swaps in a new representative and
            // remaps it, the lookup still returns this group, so the task survives.
            if (GroupEntityStore.getGroupEntity(groupEntity.getRepresentative()) != groupEntity || groupEntity.getRepresentative().isDead())
            {
                cancel();
                return;
            }

            // A representative that is invalid but not dead only skips this run, so the task stays
            // alive for later runs.
            if (!groupEntity.getRepresentative().isValid())
            {
                return;
            }

            groupEntity.tick();
        }
        else if (this.entityObject instanceof LivingEntity)
        {
            LivingEntity livingEntity = (LivingEntity) this.entityObject;

            // Stops seeding once this entity is gone or already leads a group.
            if (!livingEntity.isValid() || GroupEntityStore.getGroupEntity(livingEntity) != null)
            {
                cancel();
                return;
            }

            List<LivingEntity> validEntitiesForCreation = new ArrayList<>();

            for (Entity nearbyEntity : livingEntity.getNearbyEntities(Mobtimizer.ENTITY_MERGE_RADIUS, Mobtimizer.ENTITY_MERGE_RADIUS, Mobtimizer.ENTITY_MERGE_RADIUS))
            {
                if (!(nearbyEntity instanceof LivingEntity))
                {
                    continue;
                }

                if (nearbyEntity.isValid() && GroupEntityStore.getGroupEntity(nearbyEntity) == null && !PathUtils.isObstructed(livingEntity.getLocation(), nearbyEntity.getLocation()) && Mobtimizer.canFormStack(livingEntity, (LivingEntity) nearbyEntity))
                {
                    validEntitiesForCreation.add((LivingEntity) nearbyEntity);
                }
            }

            // The seed itself is not in the list, so with ENTITY_MERGE_AMOUNT 5 four qualifying
            // neighbours are needed. The first of them becomes the representative and the rest are
            // removed. Creating a group does not cancel this task.
            if (validEntitiesForCreation.size() >= Mobtimizer.ENTITY_MERGE_AMOUNT - 1)
            {
                GroupEntity.create(validEntitiesForCreation);
            }
        }
    }


    public static void startTask(LivingEntity livingEntity)
    {
        // Waits 50 ticks before the first run, then repeats every 50 ticks.
        new EntityCombineTask(livingEntity).runTaskTimer(Mobtimizer.getInstance(), 50L, 50L);
    }

    public static void startTask(GroupEntity groupEntity)
    {
        new EntityCombineTask(groupEntity).runTaskTimer(Mobtimizer.getInstance(), 50L, 50L);
    }
}
