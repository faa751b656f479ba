// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER, MOB_SPAWNER, EGG;

    public boolean isTransparent() {
        return this == AIR;
    }
}
