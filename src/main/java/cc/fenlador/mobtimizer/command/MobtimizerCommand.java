/*
 * Answers the bare mobtimizer command by sending the sender a fixed list of subcommand
 * descriptions in red, one message per line.
 */
package cc.fenlador.mobtimizer.command;

import cc.fenlador.proton.command.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MobtimizerCommand {

    @Command(names = { "mobtimizer" }, permission = "mobtimizer.admin")
    public static void mobtimizer(Player sender) {
        // The lines are fixed text, so each new subcommand needs its own line added here by hand.
        sender.sendMessage(ChatColor.RED + "/mobtimizer - Displays this message");
        sender.sendMessage(ChatColor.RED + "/mobtimizer mobdump - Displays mob info (such as activation & count)");
        sender.sendMessage(ChatColor.RED + "/mobtimizer worlddump - Displays world info (such as entity count)");
        sender.sendMessage(ChatColor.RED + "/mobtimizer scan - Scans for players with a lot of nearby mobs");
        sender.sendMessage(ChatColor.RED + "/mobtimizer spawnerdelay - Changes the delay on a spawner");
        sender.sendMessage(ChatColor.RED + "/mobtimizer config - Displays the mobtimizer configuration message");
    }

}
