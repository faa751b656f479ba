/*
 * Represents a stack of same-kind mobs as one live representative entity plus a count. Groups come
 * from create, which merges loose mobs, or from fromExisting, which rebuilds a group from the name
 * its representative kept in the world. Both register the group in GroupEntityStore under the
 * representative's UUID and start an EntityCombineTask that calls tick. tick absorbs loose
 * neighbours and merges nearby groups. entityKilled shrinks the count on each death and either
 * spawns a new representative or breaks the stack apart.
 */
package cc.fenlador.mobtimizer.entity;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.mobtimizer.util.PathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class GroupEntity
{

    /**
     * The number of mobs the stack stands for, capped per type by Mobtimizer.getMaxStackSize
     * whenever it is set.
     */
    private int amount;
    private LivingEntity representative;

    /**
     * String metadata. The "chickenEgg" entry holds an epoch-millisecond deadline as text, which
     * GeneralListener parses with Long.parseLong.
     */
    @Getter
    private Map<String, String> meta = new HashMap<>();

    public void update()
    {
        // The count lives in the hidden custom name, which is how GroupListener's chunk-load
        // handler finds it again through fromExisting.
        this.representative.setCustomName(getName());
        this.representative.setCustomNameVisible(false);

        if (!meta.containsKey("chickenEgg"))
        {
            // Set only once per group, so later updates do not push the deadline back.
            meta.put("chickenEgg", (System.currentTimeMillis() + Mobtimizer.CHICKEN_EGG_TIME_MS) + "");
        }

        if (!Mobtimizer.STACK_ENTITIES || !Mobtimizer.STACKABLE_MOB_TYPES.contains(getRepresentative().getType()))
        {
            unstack();
        }
    }

    public String getName()
    {
        return ChatColor.GREEN + "x" + amount;
    }

    public void unstack()
    {
        // Unmapping the representative makes its task cancel on the next run. The loop then calls
        // Mobtimizer.respawnEntity once per counted mob, e.g. five calls for a count of 5.
        this.representative.remove();

        GroupEntityStore.unmap(this.representative);

        for (int i = 0; i < this.amount; i++)
        {
            Mobtimizer.respawnEntity(this);
        }
    }

    public void tick()
    {
        List<LivingEntity> validEntities = new ArrayList<>();

        if (!Mobtimizer.STACKABLE_MOB_TYPES.contains(getRepresentative().getType()))
        {
            unstack();
            return;
        }

        for (Entity nearbyEntity : this.representative.getNearbyEntities(Mobtimizer.ENTITY_MERGE_RADIUS, Mobtimizer.ENTITY_MERGE_RADIUS, Mobtimizer.ENTITY_MERGE_RADIUS))
        {
            // A neighbour is skipped unless it is living, valid, accepted by canAddToStack and
            // reachable without obstruction. Loose neighbours are gathered for later, while a
            // grouped one is merged straight away.
            if (!(nearbyEntity instanceof LivingEntity) || !nearbyEntity.isValid() || !Mobtimizer.canAddToStack(this, (LivingEntity) nearbyEntity) || PathUtils.isObstructed(this.representative.getLocation(), nearbyEntity.getLocation()))
            {
                continue;
            }

            GroupEntity otherGroup = GroupEntityStore.getGroupEntity(nearbyEntity);

            if (otherGroup == null)
            {
                validEntities.add((LivingEntity) nearbyEntity);
            }
            else
            {
                merge(otherGroup);
            }
        }

        if (validEntities.size() > 0)
        {
            addEntities(validEntities);
        }

        Mobtimizer.tick(this);
    }

    public void entityKilled()
    {
        this.amount--;

        // With ENTITY_MERGE_AMOUNT 5, a death that takes the count from 5 to 4 breaks the stack
        // into four entities. A death from 10 to 9 instead spawns a new representative, moves the
        // store entry from the dead entity to it, and update renames it x9.
        if (this.amount < Mobtimizer.ENTITY_MERGE_AMOUNT)
        {
            unstack();
        }
        else
        {
            LivingEntity newRepresentative = Mobtimizer.respawnEntity(this);

            GroupEntityStore.unmap(this.representative);
            GroupEntityStore.map(newRepresentative, this);

            this.representative = newRepresentative;

            update();
        }
    }

    public void addEntities(Collection<LivingEntity> entities)
    {
        // Every passed entity is removed even when the cap keeps only part of the count, e.g. with
        // a cap of 50, adding five to 48 leaves 50.
        setAmountChecked(getAmount() + entities.size());
        update();

        for (Entity toAdd : entities)
        {
            toAdd.remove();
        }
    }

    public void merge(GroupEntity otherGroup)
    {
        setAmountChecked(getAmount() + otherGroup.getAmount());
        update();

        // Removing and unmapping the other representative makes that group's own task cancel on
        // its next run.
        otherGroup.getRepresentative().remove();

        GroupEntityStore.unmap(otherGroup.getRepresentative());
    }

    public void setAmountChecked(int newAmount)
    {
        this.amount = newAmount;
        this.amount = Math.min(this.amount, Mobtimizer.getMaxStackSize(this.representative.getType()));
    }

    public static GroupEntity create(List<LivingEntity> entities)
    {
        GroupEntity groupEntity = new GroupEntity();

        // The first entity becomes the representative and survives. An empty list makes get(0)
        // throw IndexOutOfBoundsException.
        groupEntity.representative = entities.get(0);
        groupEntity.amount = Math.min(entities.size(), Mobtimizer.getMaxStackSize(groupEntity.representative.getType()));

        for (Entity entity : entities)
        {
            if (entity != groupEntity.representative)
            {
                entity.remove();
            }
        }

        Mobtimizer.groupEntityCreated(groupEntity);

        groupEntity.update();
        // The task first runs 50 ticks later, so the mapping made on the next line is in place
        // before its first check.
        EntityCombineTask.startTask(groupEntity);

        GroupEntityStore.map(groupEntity.getRepresentative(), groupEntity);

        return groupEntity;
    }

    public static GroupEntity fromExisting(LivingEntity livingEntity)
    {
        GroupEntity groupEntity = new GroupEntity();

        groupEntity.representative = livingEntity;
        // Parses the text after the first 'x' in the name, e.g. the green code followed by "x12"
        // gives 12. If that text is not an integer, NumberFormatException is thrown.
        groupEntity.amount = Math.min(Integer.parseInt(livingEntity.getCustomName().split("x")[1]), Mobtimizer.getMaxStackSize(groupEntity.representative.getType()));

        Mobtimizer.groupEntityCreated(groupEntity);

        groupEntity.update();

        GroupEntityStore.map(groupEntity.getRepresentative(), groupEntity);
        EntityCombineTask.startTask(groupEntity);

        return groupEntity;
    }

    public int getAmount()
    {
        return this.amount;
    }

    public LivingEntity getRepresentative()
    {
        return this.representative;
    }

}
