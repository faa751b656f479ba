/*
 * Tallies every non-player entity in every loaded world by type and splits each count into
 * entities that MobUtils.isMobSpawner flags (dumb) and the rest (smart). Activity is not
 * considered here. The totals are reordered by sortHashMapByValuesD, so types print from fewest to
 * most entities. Each line shows the total and both counts, colored by which side holds the
 * majority.
 */
package cc.fenlador.mobtimizer.command;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.mobtimizer.util.MobUtils;
import cc.fenlador.proton.command.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class MobtimizerDumbMobDumpCommand {

    @Command(names = { "mobtimizer dumbmobdump" }, permission = "mobtimizer.admin")
    public static void mobtimizerDumbMobDump(Player sender) {
        Map<EntityType, Integer> entities = new HashMap<>();
        Map<EntityType, Integer> smart = new HashMap<>();
        Map<EntityType, Integer> dumb = new HashMap<>();

        for (World world : Mobtimizer.getInstance().getServer().getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (entity instanceof Player) {
                    continue;
                }

                if (entities.containsKey(entity.getType())) {
                    entities.put(entity.getType(), entities.get(entity.getType()) + 1);
                } else {
                    entities.put(entity.getType(), 1);
                }

                // Every non-player entity lands in exactly one of the two maps, so S plus D equals
                // the type's total.
                if (MobUtils.isMobSpawner(entity)) {
                    if (dumb.containsKey(entity.getType())) {
                        dumb.put(entity.getType(), dumb.get(entity.getType()) + 1);
                    } else {
                        dumb.put(entity.getType(), 1);
                    }
                } else {
                    if (smart.containsKey(entity.getType())) {
                        smart.put(entity.getType(), smart.get(entity.getType()) + 1);
                    } else {
                        smart.put(entity.getType(), 1);
                    }
                }
            }
        }

        // The helper removes entries from the map passed in, so the sorted result has to be
        // assigned back to entities. The smart and dumb maps stay unsorted and are only looked up.
        entities = MobtimizerDumbMobDumpCommand.sortHashMapByValuesD(entities);

        for (EntityType entityType : entities.keySet()) {
            final int smartCount = smart.containsKey(entityType) ? smart.get(entityType) : 0;
            final int dumbCount = dumb.containsKey(entityType) ? dumb.get(entityType) : 0;
            // Ties count as smart: S=1, D=1 gives false, and the line is red.
            boolean mostlyDumb = dumbCount > smartCount;

            final String resultString = "[S="+smartCount+", D="+dumbCount+"]";
            sender.sendMessage(ChatColor.YELLOW + entityType.getName() + ": " + ChatColor.WHITE + entities.get(entityType) + " " + (mostlyDumb ? (ChatColor.GREEN + "(dumb " + resultString + ")") : (ChatColor.RED + "(smart " + resultString + ")")));
        }
    }

    /**
     * Builds a LinkedHashMap in ascending value order, with equal values keeping the keys' natural
     * order, so A=2, B=2, C=1 becomes C, A, B.
     */
    private static <T extends Comparable<T>, K extends Comparable<K>> LinkedHashMap<T, K> sortHashMapByValuesD(Map<T, K> passedMap) {
        List<T> mapKeys = new ArrayList<>(passedMap.keySet());
        List<K> mapValues = new ArrayList<>(passedMap.values());
        Collections.sort(mapValues);
        Collections.sort(mapKeys);

        LinkedHashMap<T, K> sortedMap = new LinkedHashMap<>();

        for (K val : mapValues) {
            for (T key : mapKeys) {
                String comp1 = passedMap.get(key).toString();
                String comp2 = val.toString();

                // Values are compared through toString. The break right after removing the key
                // from mapKeys ends the loop over that list before it is read again.
                if (comp1.equals(comp2)){
                    passedMap.remove(key);
                    mapKeys.remove(key);
                    sortedMap.put(key, val);
                    break;
                }
            }
        }
        return sortedMap;
    }

}
