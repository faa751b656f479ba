/*
 * Replaces the set of entity types that NoAIListener leaves untouched with a comma-separated list
 * given by an admin.
 */
package cc.fenlador.mobtimizer.command.config.noai;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.proton.command.Command;
import cc.fenlador.proton.command.param.Parameter;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class MobtimizerConfigNoAIMCMBypassCommand
{

    @Command(names = {"mobtimizer config noai mcmbypass"}, permission = "mobtimizer.admin")
    public static void mobtimizerConfigNoAIMCMBypass(
        Player sender,
        @Parameter(name = "mcmbypass") String mcmbypass)
    {
        Set<EntityType> mobTypes = new HashSet<>();

        // Names must match EntityType constants exactly, e.g. "ZOMBIE,SKELETON". A space, an empty
        // entry or an unknown name makes valueOf throw IllegalArgumentException, so KEEP_AI keeps
        // its old set and no confirmation is sent.
        for (String mob : mcmbypass.split(",")) {
            mobTypes.add(EntityType.valueOf(mob));
        }

        // The old set is swapped out whole rather than merged, so types left off the list lose
        // their place.
        Mobtimizer.KEEP_AI = mobTypes;

        sender.sendMessage(ChatColor.YELLOW + "Value updated.");
    }
}
