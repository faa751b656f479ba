/*
 * Main plugin class: onEnable stores the instance in a static field, registers four event
 * listeners, and then registers the command classes with a CommandHandler, which is itself added
 * as a listener. The public static fields are plain mutable settings shared across the process, so
 * a change one caller makes is seen by every other. The static helpers decide which mobs may
 * stack, respawn a mob from a stack's representative, lay eggs for chicken stacks whose deadline
 * has passed, and log each new stack. getInstance returns null until onEnable has run.
 */
package cc.fenlador.mobtimizer;

import cc.fenlador.mobtimizer.command.MobtimizerActiveMobDumpCommand;
import cc.fenlador.mobtimizer.command.MobtimizerButcher;
import cc.fenlador.mobtimizer.command.MobtimizerCommand;
import cc.fenlador.mobtimizer.command.MobtimizerComplexMobDump;
import cc.fenlador.mobtimizer.command.MobtimizerDumbMobDumpCommand;
import cc.fenlador.mobtimizer.command.MobtimizerScanActiveCommand;
import cc.fenlador.mobtimizer.command.MobtimizerScanCommand;
import cc.fenlador.mobtimizer.command.MobtimizerSpawnGroup;
import cc.fenlador.mobtimizer.command.MobtimizerSpawnerDelayCommand;
import cc.fenlador.mobtimizer.command.MobtimizerWorldDumpCommand;
import cc.fenlador.mobtimizer.command.config.noai.MobtimizerConfigNoAICommand;
import cc.fenlador.mobtimizer.command.config.noai.MobtimizerConfigNoAIEndMobsBypassCommand;
import cc.fenlador.mobtimizer.command.config.noai.MobtimizerConfigNoAIMCMBypassCommand;
import cc.fenlador.mobtimizer.command.config.noai.MobtimizerConfigNoAIMCMCommand;
import cc.fenlador.mobtimizer.entity.GroupEntity;
import cc.fenlador.mobtimizer.listener.ChunkLimitListener;
import cc.fenlador.mobtimizer.listener.GeneralListener;
import cc.fenlador.mobtimizer.listener.GroupListener;
import cc.fenlador.mobtimizer.listener.NoAIListener;
import cc.fenlador.proton.command.CommandHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin: registers the listeners and commands, and holds the settings, which the commands
 * change at run time and nothing writes to disk.
 */
public class Mobtimizer extends JavaPlugin
{

    /**
     * Set first thing in onEnable; groupEntityCreated logs through it, so it needs the plugin
     * enabled.
     */
    @Getter
    private static Mobtimizer instance;

    public static boolean STACK_ENTITIES = true;
    /**
     * canFormStack requires the first mob's type to be in this set, so a type left out never
     * stacks through these helpers.
     */
    public static Set<EntityType> STACKABLE_MOB_TYPES = new HashSet<>(Arrays.asList(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.SPIDER, EntityType.CREEPER, EntityType.COW, EntityType.PIG, EntityType.SHEEP, EntityType.CHICKEN));
    public static int ENTITY_MERGE_RADIUS = 8;
    public static int ENTITY_MERGE_AMOUNT = 5;
    /**
     * getMaxStackSize gives this to every type; the spawngroup test asks for 80 zombies and gets a
     * stack of 50.
     */
    public static int MAX_STACK_SIZE = 50;
    /**
     * Five minutes in milliseconds, added to the current time to give the next egg deadline in
     * tick.
     */
    public static long CHICKEN_EGG_TIME_MS = TimeUnit.MINUTES.toMillis(5);

    public static boolean MENTALLY_CHALLENGED_MOBS = false;
    public static boolean END_MOBS_ALWAYS_ACTIVE = true;
    /**
     * The mcmbypass command replaces this whole set, so after it runs VILLAGER stays only if it
     * was listed again.
     */
    public static Set<EntityType> KEEP_AI = new HashSet<>(Arrays.asList(EntityType.VILLAGER));

    public static int MAX_ENTITIES_PER_CHUNK = 25;
    public static Set<EntityType> BYPASSES_CHUNK_LIMIT = new HashSet<>(Arrays.asList(EntityType.ENDER_DRAGON, EntityType.WITHER));

    /**
     * SpawnRulesTest shows the effect: with 4, eight natural zombie spawns let two through, while
     * the types in ALWAYS_NATURAL_SPAWN pass every time.
     */
    public static int MONSTER_SPAWN_MOD = 4;
    public static Set<EntityType> ALWAYS_NATURAL_SPAWN = new HashSet<>(Arrays.asList(EntityType.ENDERMAN));

    @Override
    public void onEnable()
    {
        instance = this;

        getServer().getPluginManager().registerEvents(new GeneralListener(), this);
        getServer().getPluginManager().registerEvents(new GroupListener(), this);
        getServer().getPluginManager().registerEvents(new ChunkLimitListener(), this);
        getServer().getPluginManager().registerEvents(new NoAIListener(), this);

        // The handler reads typed commands from command events, so it works only because it is
        // registered as a listener below.
        CommandHandler commandHandler = new CommandHandler();
        commandHandler.registerClass(MobtimizerCommand.class, MobtimizerActiveMobDumpCommand.class, MobtimizerComplexMobDump.class, MobtimizerDumbMobDumpCommand.class,
                MobtimizerWorldDumpCommand.class, MobtimizerScanCommand.class, MobtimizerScanActiveCommand.class, MobtimizerButcher.class, MobtimizerSpawnGroup.class,
                MobtimizerSpawnerDelayCommand.class, MobtimizerConfigNoAICommand.class, MobtimizerConfigNoAIEndMobsBypassCommand.class,
                MobtimizerConfigNoAIMCMCommand.class, MobtimizerConfigNoAIMCMBypassCommand.class);
        getServer().getPluginManager().registerEvents(commandHandler, this);
    }

    /**
     * The type is ignored, so every type shares one limit.
     */
    public static int getMaxStackSize(EntityType type)
    {
        return MAX_STACK_SIZE;
    }

    /**
     * Both mobs must have one type, and that type must be stackable: two zombies pass, while a
     * zombie and a skeleton never do.
     */
    public static boolean canFormStack(LivingEntity first, LivingEntity second)
    {
        return first.getType() == second.getType() && STACKABLE_MOB_TYPES.contains(first.getType());
    }

    /**
     * A stack takes in a mob by the same rule as two loose mobs, using its representative as the
     * first mob.
     */
    public static boolean canAddToStack(GroupEntity groupEntity, LivingEntity livingEntity)
    {
        return canFormStack(groupEntity.getRepresentative(), livingEntity);
    }

    /**
     * Spawns a new mob of the representative's type where the representative stands.
     */
    public static LivingEntity respawnEntity(GroupEntity groupEntity)
    {
        LivingEntity representative = groupEntity.getRepresentative();

        // The cast assumes the representative's type spawns a LivingEntity. The new mob is
        // returned and is not added to any stack here.
        return (LivingEntity) representative.getWorld().spawnEntity(representative.getLocation(), representative.getType());
    }

    /**
     * Called on every stack tick: a chicken stack whose egg deadline has passed lays one egg per
     * chicken, and the deadline moves on.
     */
    public static void tick(GroupEntity groupEntity)
    {
        LivingEntity representative = groupEntity.getRepresentative();

        // Non-chickens return before the meta is read. A chicken stack with no chickenEgg key
        // makes Long.parseLong throw on null. A deadline of 0 is already in the past, so that
        // stack lays eggs on this tick.
        if (representative.getType() != EntityType.CHICKEN || Long.parseLong(groupEntity.getMeta().get("chickenEgg")) > System.currentTimeMillis())
        {
            return;
        }

        // One item stack sized by the group's amount, so a stack of 5 chickens drops EGG x5.
        representative.getWorld().dropItemNaturally(representative.getLocation(), new ItemStack(Material.EGG, groupEntity.getAmount()));
        // The next deadline counts from now, not from the old deadline, so a late tick also pushes
        // back the next batch of eggs.
        groupEntity.getMeta().put("chickenEgg", (System.currentTimeMillis() + CHICKEN_EGG_TIME_MS) + "");
    }

    public static void groupEntityCreated(GroupEntity groupEntity)
    {
        Location location = groupEntity.getRepresentative().getLocation();

        // The cast truncates Y toward zero, while X and Z are floored block coordinates. For a
        // negative Y they differ: -0.5 logs as 0, not -1.
        getInstance().getLogger().info("Stack of " + groupEntity.getAmount() + " " + groupEntity.getRepresentative().getType() + " at " + location.getWorld().getName() + " " + location.getBlockX() + " " + (int) location.getY() + " " + location.getBlockZ());
    }
}
