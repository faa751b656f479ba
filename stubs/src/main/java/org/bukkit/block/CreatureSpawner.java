// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.block;

import org.bukkit.Material;

public class CreatureSpawner extends BlockState {
    private int delay;

    public CreatureSpawner(Block block) {
        super(block);
        this.delay = block.delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** Writes the delay back; unless forced, only while the block is still a spawner. */
    public boolean update(boolean force) {
        if (!force && block.getType() != Material.MOB_SPAWNER) {
            return false;
        }
        block.setType(Material.MOB_SPAWNER);
        block.delay = delay;
        return true;
    }
}
