/*
 * Turns the no-AI mode read as Mobtimizer.MENTALLY_CHALLENGED_MOBS on or off. NoAIListener checks
 * it on each chunk load and creature spawn, so the new value only affects events after the change.
 */
package cc.fenlador.mobtimizer.command.config.noai;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.proton.command.Command;
import cc.fenlador.proton.command.param.Parameter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MobtimizerConfigNoAIMCMCommand
{

    @Command(names = {"mobtimizer config noai mcm"}, permission = "mobtimizer.admin")
    public static void mobtimizerConfigNoAIMCM(
        Player sender,
        @Parameter(name = "mcm") boolean mcm)
    {
        Mobtimizer.MENTALLY_CHALLENGED_MOBS = mcm;

        sender.sendMessage(ChatColor.YELLOW + "Value updated.");
    }
}
