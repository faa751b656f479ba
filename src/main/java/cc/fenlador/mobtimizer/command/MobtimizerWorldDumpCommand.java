/*
 * Sends one block of lines per loaded world with its name, environment, loaded chunk count and
 * entity count, each block followed by an empty message as a spacer.
 */
package cc.fenlador.mobtimizer.command;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.proton.command.Command;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class MobtimizerWorldDumpCommand {

    @Command(names = { "mobtimizer worlddump" }, permission = "mobtimizer.admin")
    public static void mobtimizerWorldDump(Player sender) {
        for (World world : Mobtimizer.getInstance().getServer().getWorlds()) {
            sender.sendMessage(world.getName() + ChatColor.GRAY + " (" + world.getEnvironment().toString() + ")");
            // Both counts are read live when the command runs, and the entity count includes
            // players.
            sender.sendMessage("   " + ChatColor.YELLOW + "Chunks: " + ChatColor.AQUA + world.getLoadedChunks().length + " loaded");
            sender.sendMessage("   " + ChatColor.YELLOW + "Entities: " + ChatColor.AQUA + world.getEntities().size() + " entities");
            sender.sendMessage("");
        }
    }

}
