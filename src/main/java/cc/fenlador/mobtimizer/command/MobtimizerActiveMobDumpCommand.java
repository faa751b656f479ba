/*
 * Tallies every entity in every loaded world by type, split into those MobUtils.isActive reports
 * as active and the rest, then sends the sender one line per type. Players are counted like any
 * other entity. The active tallies are reordered by sortHashMapByValuesD so lines run from fewest
 * to most active entities. Only types with at least one active entity are listed, because the
 * output walks the active map alone.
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

public class MobtimizerActiveMobDumpCommand {

    @Command(names = { "mobtimizer activemobdump" }, permission = "mobtimizer.admin")
    public static void mobtimizerActiveMobDump(Player sender) {
        Map<EntityType, Integer> active = new HashMap<>();
        Map<EntityType, Integer> inactive = new HashMap<>();

        for (World world : Mobtimizer.getInstance().getServer().getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (MobUtils.isActive(entity)) {
                    if (active.containsKey(entity.getType())) {
                        active.put(entity.getType(), active.get(entity.getType()) + 1);
                    } else {
                        active.put(entity.getType(), 1);
                    }
                } else {
                    if (inactive.containsKey(entity.getType())) {
                        inactive.put(entity.getType(), inactive.get(entity.getType()) + 1);
                    } else {
                        inactive.put(entity.getType(), 1);
                    }
                }
            }
        }

        // The helper removes entries from the map it is given, so its result has to replace active
        // rather than be used alongside it.
        active = MobtimizerActiveMobDumpCommand.sortHashMapByValuesD(active);

        for (EntityType entityType : active.keySet()) {
            final int activeCount = active.get(entityType);
            final int inactiveCount = inactive.containsKey(entityType) ? inactive.get(entityType) : 0;
            // Equal counts fall to the active side: A=2, IA=2 gives false, and the line prints in
            // red as active.
            boolean mostlyInactive = inactiveCount > activeCount;

            final String resultString = "[A="+activeCount+", IA="+inactiveCount+"]";
            sender.sendMessage(ChatColor.YELLOW + entityType.getName() + ": " + (mostlyInactive ? (ChatColor.GREEN + "(inactive " + resultString + ")") : (ChatColor.RED + "(active " + resultString + ")")));
        }
    }

    /**
     * Returns a new map in ascending value order, with equal values kept in the keys' natural
     * order: for A=3, B=1, C=3 the values sort to 1, 3, 3 and the result is B, A, C.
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

                // Values are matched by their string form. Removing the key from mapKeys lets a
                // later equal value pick the next key, and the immediate break leaves the loop
                // over the list that was just changed.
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
