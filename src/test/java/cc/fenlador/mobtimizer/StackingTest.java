/*
 * Drives stacks through the host by summoning loose mobs or typing spawngroup, advancing ticks,
 * and then reading the console's entity list. In that list a stack appears as one entity whose
 * name carries its count, such as §ax5. idOf takes an entity's id from the list for kill and
 * interact. The egg test reads and writes a stack's chickenEgg meta directly through
 * GroupEntityStore.
 */
package cc.fenlador.mobtimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.fenlador.mobtimizer.entity.GroupEntity;
import cc.fenlador.mobtimizer.entity.GroupEntityStore;

import java.util.Arrays;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

/**
 * Stacks: forming, merging, deaths, restoring on chunk load, chicken eggs and deaths by a stack.
 */
class StackingTest extends HostTest
{

    /**
     * The id of the first listed entity whose line contains the text.
     */
    private String idOf(String text)
    {
        // findFirst().get() throws NoSuchElementException when no line contains the text.
        return Arrays.stream(run("list").split("\n")).filter(line -> line.contains(text)).findFirst().get().split(" ")[0];
    }

    @Test
    void looseMobsStackAfterTheTaskDelay()
    {
        summon("zombie", 2, 3, 4, 5, 6);
        // After 49 ticks the five zombies are still loose; by tick 100 they have become one stack
        // of 5.
        run("tick 49");
        assertEquals(5, listed("ZOMBIE"));

        run("tick 51");
        assertEquals(1, listed("ZOMBIE"));
        assertEquals(1, listed("§ax5"));
    }

    @Test
    void fourMobsAreTooFewAndAWallKeepsMobsApart()
    {
        // Four zombies is below ENTITY_MERGE_AMOUNT 5, so they do not stack.
        summon("zombie", 2, 3, 4, 5);
        run("tick 100");
        assertEquals(4, listed("ZOMBIE world"));
        assertEquals(0, listed("§ax"));

        // The stone at x 33 sits between the zombie at x 30 and the four at x 36, keeping all five
        // apart until the stone is replaced with air.
        run("setblock world 33 64 0 stone");
        summon("zombie", 30, 36, 36, 36, 36);
        run("tick 100");
        assertEquals(0, listed("§ax"));

        run("setblock world 33 64 0 air");
        run("tick 100");
        assertEquals(1, listed("§ax"));
    }

    @Test
    void aStackMergesStacksAndAbsorbsLooseMobsInRange()
    {
        type("mobtimizer spawngroup zombie 6");
        type("mobtimizer spawngroup zombie 7");
        summon("zombie", 3);
        run("tick 50");

        assertEquals(1, listed("ZOMBIE"));
        // The stacks of 6 and 7 plus the loose zombie make 14.
        assertEquals(1, listed("§ax14"));
    }

    @Test
    void aDeathShrinksTheStackAndBelowTheMergeAmountBreaksItUp()
    {
        type("mobtimizer spawngroup zombie 6");

        // Killing one of 6 leaves a stack of 5. Killing one of those 5 leaves 4, which is below
        // the merge amount, so the stack breaks into four loose zombies.
        run("kill " + idOf("§ax6"));
        assertEquals(1, listed("ZOMBIE"));
        run("kill " + idOf("§ax5"));

        assertEquals(4, listed("ZOMBIE"));
        assertEquals(0, listed("§ax"));
    }

    @Test
    void aNamedMobInALoadingChunkBecomesAStackAgain()
    {
        // The &a in the custom name becomes §a. Reloading chunk 1,1 (20 >> 4) turns the named
        // zombie back into a stack of 12, so one kill leaves 11.
        run("summon zombie world 20 64 20 custom &ax12");
        run("chunk unload world 1 1");
        run("chunk load world 1 1");

        run("kill " + idOf("§ax12"));
        assertEquals(1, listed("§ax11"));
    }

    @Test
    void anOpReadsTheChickenStackEggTimer()
    {
        run("join bob");
        type("mobtimizer spawngroup chicken 5");
        String chicken = idOf("CHICKEN");

        run("interact bob " + chicken);
        run("interact steve " + chicken);

        // Only the op gets the timer. It shows 5 minutes, or 4 minutes and some seconds if a
        // second has passed since spawngroup.
        assertTrue(steve.getMessages().get(0).matches("§c\\[Mobtimizer] §eChicken stack will lay eggs in §e§l(5 minutes|4 minutes \\d+ seconds)"));
        assertEquals(1, steve.getMessages().size());
        assertTrue(((CraftPlayer) host.getServer().getOnlinePlayers().get(1)).getMessages().isEmpty());
    }

    @Test
    void aChickenStackLaysEggsWhenItsDeadlinePasses()
    {
        type("mobtimizer spawngroup chicken 5");
        Entity chicken = host.getServer().getWorlds().get(0).getEntities().stream().filter(entity -> entity.getType() == EntityType.CHICKEN).findFirst().get();
        GroupEntity stack = GroupEntityStore.getGroupEntity(chicken);
        // A deadline of 0 has already passed, so the next stack tick drops five eggs and sets a
        // deadline in the future.
        stack.getMeta().put("chickenEgg", "0");

        run("tick 50");

        assertEquals(1, listed("DROPPED_ITEM world 0.0 65.0 2.0 EGG x5"));
        assertTrue(Long.parseLong(stack.getMeta().get("chickenEgg")) > System.currentTimeMillis());
    }

    @Test
    void aPlayerKilledByAStackOrItsArrowDiesByTheCount()
    {
        type("mobtimizer spawngroup zombie 6");
        String zombie = idOf("§ax6");

        // A direct hit and a hit from the stack's arrow both name the whole count of 6 in the
        // death message.
        assertTrue(run("kill steve " + zombie).matches("steve was [a-z-]+ by §c6 Zombies\n"));
        assertTrue(run("kill steve " + zombie + " arrow").matches("steve was [a-z-]+ by §c6 Zombies\n"));
    }
}
