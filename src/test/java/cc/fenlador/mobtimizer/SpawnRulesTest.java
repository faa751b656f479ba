/*
 * Uses console summons that carry a spawn reason, and tick runs, to check four things: the
 * per-chunk cap and the later removal of its overflow, AI flags under mcm, stacking and AI in the
 * End, and the thinning of natural monster spawns.
 */
package cc.fenlador.mobtimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The listeners that act on spawns and chunk loads, and the End bypass.
 */
class SpawnRulesTest extends HostTest
{

    /**
     * What the host prints when a listener cancels a summon.
     */
    private static final String CANCELLED = "spawn cancelled\n";

    @Test
    void aFullChunkRefusesSpawnsButExemptionsAndLaterRemovesOverflow()
    {
        // One cow plus 25 villagers puts 26 entities in chunk 6,6 (100 >> 4), one over
        // MAX_ENTITIES_PER_CHUNK.
        run("summon cow world 100 64 100 natural");

        for (int i = 0; i < 25; i++)
        {
            run("summon villager world 101 64 101");
        }

        assertEquals(CANCELLED, run("summon sheep world 102 64 102 natural"));
        assertEquals(CANCELLED, run("summon sheep world 102 64 102 spawner"));
        assertNotEquals(CANCELLED, run("summon sheep world 102 64 102 spawner_egg"));
        assertNotEquals(CANCELLED, run("summon slime world 102 64 102 slime_split"));
        assertNotEquals(CANCELLED, run("summon ender_dragon world 102 64 102 natural"));

        // The cow is still there after 199 ticks and gone after tick 200. The sheep from the
        // spawner egg and all 25 villagers stay.
        run("tick 199");
        assertEquals(1, listed("COW"));
        run("tick 1");
        assertEquals(0, listed("COW"));
        assertEquals(1, listed("SHEEP"));
        assertEquals(25, listed("VILLAGER"));
    }

    @Test
    void withMcmSpawnedAndChunkLoadedMobsOutsideKeepAIAreFlagged()
    {
        summon("sheep", 40);
        type("mobtimizer config noai mcm true");
        summon("cow", 2);
        summon("villager", 3);
        // Unloading and reloading chunk 2 runs the chunk-load path on the sheep at x 40, which was
        // summoned before mcm was turned on.
        run("chunk unload world 2 0");
        run("chunk load world 2 0");

        List<String> dump = type("mobtimizer dumbmobdump");

        assertTrue(dump.contains("§eSheep: §f1 §a(dumb [S=0, D=1])"));
        assertTrue(dump.contains("§eCow: §f1 §a(dumb [S=0, D=1])"));
        assertTrue(dump.contains("§eVillager: §f1 §c(smart [S=1, D=0])"));
    }

    @Test
    void endMobsSkipNoAIAndStackingUnlessTheBypassIsOff()
    {
        type("mobtimizer config noai mcm true");

        for (int i = 0; i < 5; i++)
        {
            run("summon zombie world_the_end " + i + " 64 0");
        }

        run("tick 100");
        // With the bypass on, the five End zombies keep their AI and do not stack.
        assertEquals("§eZombie: §f5 §c(smart [S=5, D=0])", type("mobtimizer dumbmobdump").get(0));

        type("mobtimizer config noai endmobsbypass false");

        for (int i = 0; i < 5; i++)
        {
            run("summon zombie world_the_end " + i + " 64 50");
        }

        run("tick 100");
        // With the bypass off, the next five form one stack of 5. That stack counts as one dumb
        // mob, which makes 6 zombies in total.
        assertEquals("§eZombie: §f6 §c(smart [S=5, D=1])", type("mobtimizer dumbmobdump").get(0));
        assertEquals(1, listed("§ax5"));
    }

    @Test
    void batsNeverSpawnAndOnlyOneNaturalMonsterInFourPasses()
    {
        assertEquals(CANCELLED, run("summon bat world 2 64 0"));

        int passed = 0;

        for (int i = 0; i < 8; i++)
        {
            passed += run("summon zombie world 2 64 0 natural").equals(CANCELLED) ? 0 : 1;
        }

        // With MONSTER_SPAWN_MOD 4, eight natural zombie spawns let two through.
        assertEquals(2, passed);
        assertNotEquals(CANCELLED, run("summon enderman world 2 64 0 natural"));
        assertNotEquals(CANCELLED, run("summon cow world 2 64 0 natural"));
        assertNotEquals(CANCELLED, run("summon zombie world 2 64 0 spawner"));
    }
}
