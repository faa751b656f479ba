// Stand-in for the server internals (see README): only what the plugin and the host call.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;

/** A mob; the flag marks it as spawned by a spawner. */
public class EntityInsentient extends Entity {
    public boolean fromMobSpawner;

    public EntityInsentient(CraftEntity bukkitEntity) {
        super(bukkitEntity);
    }
}
