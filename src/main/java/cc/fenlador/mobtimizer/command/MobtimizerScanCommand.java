/*
 * Reports each online player who has more than a threshold of non-player entities nearby,
 * optionally of one type, then sends a summary count. Unlike the active scan, activity and being
 * alive are ignored, so items and other non-living entities count too.
 */
package cc.fenlador.mobtimizer.command;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.proton.command.Command;
import cc.fenlador.proton.command.param.Parameter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class MobtimizerScanCommand {

    @Command(names = { "mobtimizer scan" }, permission = "mobtimizer.admin")
    public static void mobtimizerScan(Player sender, @Parameter(name = "amount", defaultValue = "32") int amount, @Parameter(name = "type", defaultValue = "NULL") String typeString, @Parameter(name = "radius", defaultValue = "50") int radius) {
        int invalidCount = 0;
        EntityType type = null;

        // Leaving the type at its default NULL keeps the filter off; other text goes to valueOf,
        // which throws on an unknown name.
        if (!typeString.equals("NULL")) {
            type = EntityType.valueOf(typeString);
        }

        for (Player player : Mobtimizer.getInstance().getServer().getOnlinePlayers()) {
            int nearbyEntities = getValidNearbyEntities(player, radius, type);

            if (nearbyEntities > amount) {
                sender.sendMessage(ChatColor.RED + player.getName() + " has " + nearbyEntities + " entities near them.");
                invalidCount++;
            }
        }

        sender.sendMessage(ChatColor.YELLOW.toString() + invalidCount + " players have more than " + amount + " entites within " + radius + " blocks of them.");
    }

    /**
     * getNearbyEntities takes half-extents, so radius 50 checks a 100-block box centred on the
     * player rather than a sphere.
     */
    public static int getValidNearbyEntities(Player player, int radius, EntityType type) {
        int counter = 0;

        for (Entity entity : player.getNearbyEntities(radius, radius, radius)) {
            if (entity instanceof Player) {
                continue;
            }

            if (type != null) {
                if (type == entity.getType()) {
                    counter++;
                }
            } else {
                counter++;
            }
        }

        return counter;
    }

}
