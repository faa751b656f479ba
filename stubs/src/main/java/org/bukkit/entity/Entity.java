// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public interface Entity {
    UUID getUniqueId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    /** Entities in loaded chunks within the box around this one, this one left out. */
    List<Entity> getNearbyEntities(double x, double y, double z);

    boolean isDead();

    /** Alive and in a loaded chunk. */
    boolean isValid();

    void remove();

    EntityDamageEvent getLastDamageCause();
}
