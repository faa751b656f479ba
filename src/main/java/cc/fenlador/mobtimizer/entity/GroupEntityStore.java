/*
 * A static lookup from a representative's UUID to its GroupEntity, shared by listeners and tasks.
 * Keys follow the representative, so the entry must be moved whenever a group gets a new one.
 */
package cc.fenlador.mobtimizer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Entity;

public class GroupEntityStore
{

    private static Map<UUID, GroupEntity> store = new HashMap<>();

    public static GroupEntity getGroupEntity(Entity rep)
    {
        return store.get(rep.getUniqueId());
    }

    public static void map(Entity rep, GroupEntity groupEntity)
    {
        store.put(rep.getUniqueId(), groupEntity);
    }

    public static void unmap(Entity rep)
    {
        store.remove(rep.getUniqueId());
    }

}
