// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.entity;

import java.util.HashSet;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {
    boolean isOp();

    /** The first block along the player's look that is not see-through, or the last one within maxDistance. */
    Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
}
