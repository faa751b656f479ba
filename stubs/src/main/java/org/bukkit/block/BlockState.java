// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.block;

/** A copy of a block's state, written back by update. */
public class BlockState {
    protected final Block block;

    public BlockState(Block block) {
        this.block = block;
    }
}
