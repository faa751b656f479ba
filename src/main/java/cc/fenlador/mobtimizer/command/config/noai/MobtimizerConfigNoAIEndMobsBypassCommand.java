/*
 * Sets Mobtimizer.END_MOBS_ALWAYS_ACTIVE from an admin command. GroupListener and NoAIListener
 * read that flag on each later spawn or chunk load to decide whether to leave End entities alone.
 */
package cc.fenlador.mobtimizer.command.config.noai;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.proton.command.Command;
import cc.fenlador.proton.command.param.Parameter;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MobtimizerConfigNoAIEndMobsBypassCommand
{

    @Command(names = {"mobtimizer config noai endmobsbypass"}, permission = "mobtimizer.admin")
    public static void mobtimizerConfigNoAIEndMobsBypass(
        Player sender,
        @Parameter(name = "endmobsbypass") boolean endmobsbypass)
    {
        Mobtimizer.END_MOBS_ALWAYS_ACTIVE = endmobsbypass;

        sender.sendMessage(ChatColor.YELLOW + "Value updated.");
    }
}
