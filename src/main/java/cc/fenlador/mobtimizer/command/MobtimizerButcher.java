/*
 * Removes every entity of one named type from the sender's current world, optionally only those
 * that MobUtils.isActive reports as active, and reports how many were removed.
 */
package cc.fenlador.mobtimizer.command;

import cc.fenlador.mobtimizer.util.MobUtils;
import cc.fenlador.proton.command.Command;
import cc.fenlador.proton.command.param.Parameter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class MobtimizerButcher {

    @Command(names = { "mobtimizer butcher" }, permission = "mobtimizer.admin")
    public static void mobtimizerButcher(Player sender, @Parameter(name = "type") String typeString, @Parameter(name = "reqActive") boolean reqActive) {
        int removed = 0;
        // valueOf needs the exact enum constant name and throws IllegalArgumentException
        // otherwise, so a bad type stops the command before anything is removed.
        final EntityType type = EntityType.valueOf(typeString);

        for (Entity entity : sender.getWorld().getEntities()) {
            if (reqActive && !MobUtils.isActive(entity)) {
                continue;
            }

            if (entity.getType() == type) {
                removed++;
                entity.remove();
            }
        }

        sender.sendMessage(ChatColor.YELLOW + "Removed " + removed + " entities.");
    }

}
