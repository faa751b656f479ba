/*
 * Sets the spawn delay of the mob spawner the sender is looking at, within 4 blocks.
 */
package cc.fenlador.mobtimizer.command;

import cc.fenlador.proton.command.Command;
import cc.fenlador.proton.command.param.Parameter;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Player;

public class MobtimizerSpawnerDelayCommand {

    @Command(names = { "mobtimizer spawnerdelay" }, permission = "mobtimizer.admin")
    public static void mobtimizerSpawnerDelay(Player sender, @Parameter(name = "delay") int delay) {
        BlockState lookingState = sender.getTargetBlock((HashSet<Byte>) null, 4).getState();

        // Any other block, including air, is rejected here, which also keeps the cast below from
        // failing.
        if (!(lookingState instanceof CreatureSpawner)) {
            sender.sendMessage(ChatColor.RED + "Not a mob spawner.");
            return;
        }

        CreatureSpawner spawner = (CreatureSpawner) lookingState;
        spawner.setDelay(delay);
        // The state is a snapshot, so the new delay only reaches the world once update writes it
        // back; true forces the write.
        spawner.update(true);

        sender.sendMessage(ChatColor.GREEN + "Changed spawner delay.");
    }

}
