// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(Entity.class), ARROW(Projectile.class), PLAYER(Player.class),
    CREEPER(Monster.class), SKELETON(Monster.class), SPIDER(Monster.class), ZOMBIE(Monster.class),
    ENDERMAN(Monster.class), WITHER(Monster.class), SLIME(LivingEntity.class), ENDER_DRAGON(LivingEntity.class),
    BAT(LivingEntity.class), PIG(LivingEntity.class), SHEEP(LivingEntity.class), COW(LivingEntity.class),
    CHICKEN(LivingEntity.class), VILLAGER(LivingEntity.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }

    public boolean isAlive() {
        return LivingEntity.class.isAssignableFrom(entityClass);
    }

    /** The type's name in one word, e.g. EnderDragon. */
    public String getName() {
        // Here DROPPED_ITEM gives DroppedItem and PLAYER gives Player; Bukkit gives Item and null.
        StringBuilder name = new StringBuilder();
        for (String word : name().split("_")) {
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return name.toString();
    }
}
