// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.bukkit.World;
import org.bukkit.block.Block;

/** Every block that a ray from start along direction passes through, in order, up to maxDistance. */
public class BlockIterator implements Iterator<Block> {
    private final Iterator<Block> blocks;

    public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
        double length = Math.max(Math.sqrt(direction.x * direction.x + direction.y * direction.y + direction.z * direction.z), 1e-9);
        double[] position = { start.x, start.y + yOffset, start.z };
        double[] step = { direction.x / length, direction.y / length, direction.z / length };
        int[] block = new int[3];
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int i = 0; i < 3; i++) {
            block[i] = (int) Math.floor(position[i]);
            delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / step[i]);
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? block[i] + 1 - position[i] : position[i] - block[i]) * delta[i];
        }
        List<Block> passed = new ArrayList<>();
        // A maxDistance of 0 yields only the start block in this stub, unlike Bukkit, where 0
        // means no limit; blocks are also gathered eagerly, not lazily.
        for (double travelled = 0; travelled <= maxDistance; ) {
            passed.add(world.getBlockAt(block[0], block[1], block[2]));
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            travelled = next[axis];
            block[axis] += step[axis] > 0 ? 1 : -1;
            next[axis] += delta[axis];
        }
        this.blocks = passed.iterator();
    }

    @Override
    public boolean hasNext() {
        return blocks.hasNext();
    }

    @Override
    public Block next() {
        return blocks.next();
    }
}
