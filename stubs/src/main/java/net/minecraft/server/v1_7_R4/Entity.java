// Stand-in for the server internals (see README): only what the plugin and the host call.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;

public class Entity {
    private final CraftEntity bukkitEntity;

    public Entity(CraftEntity bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }

    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }
}
