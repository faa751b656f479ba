// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class CreatureSpawnEvent extends EntitySpawnEvent {

    public enum SpawnReason {
        NATURAL, SPAWNER, SPAWNER_EGG, SLIME_SPLIT, CUSTOM
    }

    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason spawnReason) {
        super(entity);
        this.spawnReason = spawnReason;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) super.getEntity();
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }
}
