// Stand-in for the server (see README): not CraftBukkit itself, only what the plugin and the console call.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

/** A player; what it is told is printed as [name] text and kept. */
public class CraftPlayer extends CraftEntity.CraftLivingEntity implements Player {
    private final String name;
    private final boolean op;
    private final List<String> messages = new ArrayList<>();

    public CraftPlayer(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** An op has every permission, and no one else has any. */
    @Override
    public boolean hasPermission(String permission) {
        // Bukkit honours permission defaults and attachments instead.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    /** Looks from the eyes along yaw and pitch; only air is see-through (the plugin passes no set). */
    @Override
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        Location eyes = getLocation();
        double yaw = Math.toRadians(eyes.getYaw());
        double pitch = Math.toRadians(eyes.getPitch());
        Vector direction = new Vector(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        BlockIterator blocks = new BlockIterator(getWorld(), eyes.toVector(), direction, 1.62, maxDistance);
        Block block = null;
        while (blocks.hasNext()) {
            block = blocks.next();
            if (block.getType() != Material.AIR) {
                break;
            }
        }
        return block;
    }
}
