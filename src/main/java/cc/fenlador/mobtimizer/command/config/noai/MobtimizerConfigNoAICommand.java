/*
 * Prints usage lines for the three noai config subcommands to an admin player. It changes no
 * setting, and each line names a command that has its own handler class in this package.
 */
package cc.fenlador.mobtimizer.command.config.noai;

import cc.fenlador.proton.command.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MobtimizerConfigNoAICommand
{

    @Command(names = { "mobtimizer config noai" }, permission = "mobtimizer.admin")
    public static void mobtimizerConfigNoAI(Player sender)
    {
        sender.sendMessage(ChatColor.RED + "/mobtimizer config noai endmobsbypass - Sets if end mobs are always active");
        sender.sendMessage(ChatColor.RED + "/mobtimizer config noai mcm - Sets if mobs are 'slow'");
        sender.sendMessage(ChatColor.RED + "/mobtimizer config noai mcmbypass <types> - Sets the entities that keep their AI");
    }
}
