/*
 * Tallies every non-player entity in every loaded world by type. Each type's count is split into
 * three buckets that never overlap: active first, else spawned by a mob spawner, else other. Each
 * message shows the total followed by the bucket counts as active/spawner/other, and those three
 * always add up to the total. Lines come out in HashMap iteration order, with no sorting.
 */
package cc.fenlador.mobtimizer.command;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.mobtimizer.util.MobUtils;
import cc.fenlador.proton.command.Command;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class MobtimizerComplexMobDump {

    @Command(names = { "mobtimizer complexmobdump" }, permission = "mobtimizer.admin")
    public static void mobtimizerComplexMobDump(Player sender) {
        Map<EntityType, Integer> entities = new HashMap<>();
        Map<EntityType, Integer> active = new HashMap<>();
        Map<EntityType, Integer> spawner = new HashMap<>();
        Map<EntityType, Integer> other = new HashMap<>();

        for (World world : Mobtimizer.getInstance().getServer().getWorlds()) {
            for (Entity entity : world.getEntities()) {
                // Players are left out of both the totals and the buckets.
                if (entity instanceof Player) {
                    continue;
                }

                if (entities.containsKey(entity.getType())) {
                    entities.put(entity.getType(), entities.get(entity.getType()) + 1);
                } else {
                    entities.put(entity.getType(), 1);
                }

                // The checks run in order, so an entity that is both active and from a spawner
                // counts only as active. This else chain is what keeps the three buckets summing
                // to the total.
                if (MobUtils.isActive(entity)) {
                    if (active.containsKey(entity.getType())) {
                        active.put(entity.getType(), active.get(entity.getType()) + 1);
                    } else {
                        active.put(entity.getType(), 1);
                    }
                } else if (MobUtils.isMobSpawner(entity)) {
                    if (spawner.containsKey(entity.getType())) {
                        spawner.put(entity.getType(), spawner.get(entity.getType()) + 1);
                    } else {
                        spawner.put(entity.getType(), 1);
                    }
                } else {
                    if (other.containsKey(entity.getType())) {
                        other.put(entity.getType(), other.get(entity.getType()) + 1);
                    } else {
                        other.put(entity.getType(), 1);
                    }
                }
            }
        }

        // Iterating the totals map covers every type seen at all, and a type missing from a bucket
        // shows 0 there: 5 zombies with 3 active and 2 other print 5 (3/0/2).
        for (EntityType entityType : entities.keySet()) {
            final int activeCount = active.containsKey(entityType) ? active.get(entityType) : 0;
            final int spawnerCount = spawner.containsKey(entityType) ? spawner.get(entityType) : 0;
            final int otherCount = other.containsKey(entityType) ? other.get(entityType) : 0;
            sender.sendMessage(ChatColor.YELLOW + entityType.getName() + ": " + ChatColor.WHITE + entities.get(entityType) + " (" + activeCount + "/" + spawnerCount + "/" + otherCount + ")");
        }
    }

}
