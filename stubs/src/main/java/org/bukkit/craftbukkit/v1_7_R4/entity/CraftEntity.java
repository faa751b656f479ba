// Stand-in for the server (see README): not CraftBukkit itself, only what the plugin and the console call.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.v1_7_R4.EntityInsentient;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

/** Every entity is one of these; a mob's handle is an EntityInsentient. */
public class CraftEntity implements Entity {
    private static int nextId = 1;

    private final int entityId = nextId++;
    private final UUID uniqueId = UUID.randomUUID();
    private final EntityType type;
    private final net.minecraft.server.v1_7_R4.Entity handle;
    private Location location;
    private boolean dead;
    private String customName;
    private EntityDamageEvent lastDamageCause;
    private ItemStack itemStack;

    protected CraftEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
        this.handle = this instanceof LivingEntity && !(this instanceof Player) ? new EntityInsentient(this) : new net.minecraft.server.v1_7_R4.Entity(this);
    }

    /** A new entity of the class its type names; it is not in a world yet. */
    public static CraftEntity create(EntityType type, Location location) {
        if (Projectile.class.isAssignableFrom(type.getEntityClass())) {
            return new CraftProjectile(type, location);
        }
        if (Monster.class.isAssignableFrom(type.getEntityClass())) {
            return new CraftMonster(type, location);
        }
        return type.isAlive() ? new CraftLivingEntity(type, location) : new CraftEntity(type, location);
    }

    public net.minecraft.server.v1_7_R4.Entity getHandle() {
        return handle;
    }

    public int getEntityId() {
        return entityId;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Returns nothing, unlike Bukkit's teleport, which returns whether the teleport succeeded.
     */
    public void teleport(Location destination) {
        getWorld().removeEntity(this);
        location = destination;
        getWorld().addEntity(this);
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : getWorld().getEntities()) {
            Location other = entity.getLocation();
            if (entity != this && Math.abs(other.getX() - location.getX()) <= x && Math.abs(other.getY() - location.getY()) <= y && Math.abs(other.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public boolean isValid() {
        return !dead && getWorld().isChunkLoaded(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    @Override
    public void remove() {
        dead = true;
        // Takes the entity out of the world's list at once, whereas in CraftBukkit remove only
        // marks the entity dead and the world drops it on its next tick.
        getWorld().removeEntity(this);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /** The stand-in shows every name in the console's listing. */
    public void setCustomNameVisible(boolean visible) {
    }

    @Override
    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent lastDamageCause) {
        this.lastDamageCause = lastDamageCause;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    @Override
    public String toString() {
        return entityId + " " + type + " " + location + (customName == null ? "" : " " + customName) + (itemStack == null ? "" : " " + itemStack);
    }

    public static class CraftLivingEntity extends CraftEntity implements LivingEntity {
        protected CraftLivingEntity(EntityType type, Location location) {
            super(type, location);
        }
    }

    public static class CraftMonster extends CraftLivingEntity implements Monster {
        CraftMonster(EntityType type, Location location) {
            super(type, location);
        }
    }

    public static class CraftProjectile extends CraftEntity implements Projectile {
        private LivingEntity shooter;

        CraftProjectile(EntityType type, Location location) {
            super(type, location);
        }

        @Override
        public LivingEntity getShooter() {
            return shooter;
        }

        public void setShooter(LivingEntity shooter) {
            this.shooter = shooter;
        }
    }
}
