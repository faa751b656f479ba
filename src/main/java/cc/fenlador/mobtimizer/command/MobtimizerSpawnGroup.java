/*
 * Spawns one living entity of the given type where the sender is looking. It wraps the entity in a
 * GroupEntity whose amount is set to the requested value before update() is called.
 */
package cc.fenlador.mobtimizer.command;

import cc.fenlador.mobtimizer.entity.GroupEntity;
import cc.fenlador.proton.command.Command;
import cc.fenlador.proton.command.param.Parameter;

import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class MobtimizerSpawnGroup {

    @Command(names = { "mobtimizer spawngroup" }, permission = "mobtimizer.admin")
    public static void mobtimizerSpawnGroup(Player sender, @Parameter(name = "entity") EntityType type, @Parameter(name = "amount") int amount) {
        // A null transparent set makes only air see-through, and the search stops at 2 blocks.
        Block target = sender.getTargetBlock((HashSet<Byte>) null, 2);
        Location loc = target == null ? sender.getLocation() : target.getLocation();
        // isAlive guards the cast to LivingEntity below; other types get an error message and
        // nothing is spawned.
        if (type.isAlive()) {
            LivingEntity entity = (LivingEntity) loc.getWorld().spawnEntity(loc, type);
            GroupEntity ge = GroupEntity.create(Arrays.asList(entity));
            ge.setAmountChecked(amount);
            ge.update();
        } else {
            sender.sendMessage(ChatColor.RED + "You may only specify LivingEntities!");
        }
    }

}
