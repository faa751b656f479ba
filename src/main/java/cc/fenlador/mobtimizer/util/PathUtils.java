/*
 * Walks the blocks on the straight line from start toward finish and reports an obstruction at the
 * first solid block met before the finish block.
 */
package cc.fenlador.mobtimizer.util;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class PathUtils {

    public static boolean isObstructed(Location start, Location finish) {

        // A missing endpoint counts as obstructed.
        if (start == null || finish == null)
            return true;

        // Points at most 2 blocks apart (squared distance 4) are never obstructed.
        if (start.distanceSquared(finish) > 4) {
            Vector direction = finish.toVector().subtract(start.toVector());
            BlockIterator blockIterator;

            try {
                // The walk covers at most 100 blocks, so a far finish that is never reached yields
                // false.
                blockIterator = new BlockIterator(start.getWorld(), start.toVector(), direction, 0, 100);

                while (blockIterator.hasNext()) {

                    Block block = blockIterator.next();

                    if (block.getLocation().equals(finish.getBlock().getLocation()))
                        return false;

                    // Transparent, liquid and empty blocks never block.
                    if (!block.getType().isTransparent() && !block.isLiquid() && !block.isEmpty())
                        return true;

                }

            } catch (Exception ignored) {
            }
        }
        return false;
    }

}
