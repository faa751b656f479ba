/*
 * Drives each mobtimizer subcommand as steve, the op, and compares the exact chat lines that come
 * back, colour codes included. Each test starts on a fresh host, summons the mobs it needs, and
 * then checks either the reply or the console's entity list afterwards. The config tests change
 * Mobtimizer's static settings, and HostTest puts those back after each test.
 */
package cc.fenlador.mobtimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

/**
 * The commands as an op types them, and the mistakes the command framework answers.
 */
class CommandTest extends HostTest
{

    @Test
    void helpListsSixLines()
    {
        List<String> lines = type("mobtimizer");

        // The first of the six lines describes /mobtimizer itself.
        assertEquals(6, lines.size());
        assertTrue(lines.get(0).endsWith("/mobtimizer - Displays this message"));
    }

    @Test
    void activeMobDumpCountsActiveAndInactiveAscending()
    {
        // The zombies at x 2 and 3 and the cow at x 4 count as active, and the cow at x 100 is the
        // single inactive one. Steve appears as an active Player, and the lines run in ascending
        // order of total.
        summon("zombie", 2, 3);
        summon("cow", 4, 100);

        List<String> lines = type("mobtimizer activemobdump");

        assertEquals(Arrays.asList("§ePlayer: §c(active [A=1, IA=0])", "§eCow: §c(active [A=1, IA=1])", "§eZombie: §c(active [A=2, IA=0])"), lines);
    }

    @Test
    void complexMobDumpSplitsActiveSpawnerAndOther()
    {
        summon("zombie", 2, 100);
        // One zombie near steve, one far away and one from a spawner, so each of the three
        // bracketed counts is 1 out of 3.
        run("summon zombie world 100 64 5 spawner");

        assertEquals(Arrays.asList("§eZombie: §f3 (1/1/1)"), type("mobtimizer complexmobdump"));
    }

    @Test
    void dumbMobDumpCountsSpawnerMobsAsDumb()
    {
        summon("cow", 2);
        run("summon cow world 3 64 0 spawner");
        run("summon cow world 4 64 0 spawner");

        // The plain cow is S=1 and the two spawner cows are D=2.
        assertEquals(Arrays.asList("§eCow: §f3 §a(dumb [S=1, D=2])"), type("mobtimizer dumbmobdump"));
    }

    @Test
    void worldDumpShowsEachWorld()
    {
        summon("cow", 40);

        List<String> lines = type("mobtimizer worlddump");

        // The cow at x 40 lies in chunk 2 (40 >> 4) and steve in chunk 0, so two chunks are
        // loaded, holding steve and the cow. The End has nothing loaded.
        assertEquals(Arrays.asList("world§7 (NORMAL)", "   §eChunks: §b2 loaded", "   §eEntities: §b2 entities", "",
                "world_the_end§7 (THE_END)", "   §eChunks: §b0 loaded", "   §eEntities: §b0 entities", ""), lines);
    }

    @Test
    void scanCountsEveryNonPlayerEntityAndScanActiveOnlyLivingActiveOnes()
    {
        run("join bob");
        summon("cow", 2, 3);
        summon("arrow", 4);
        summon("cow", 60);

        // Near each player are the cows at x 2 and 3 and the arrow at x 4, which makes 3. The cow
        // at x 60 is beyond 50 blocks, and the other player is not counted.
        assertEquals(Arrays.asList("§csteve has 3 entities near them.", "§cbob has 3 entities near them.", "§e2 players have more than 2 entites within 50 blocks of them."), type("mobtimizer scan 2"));
        // Without the arrow, each player has only 2 living entities near, and 2 is not more than
        // 2.
        assertEquals("§e0 players have more than 2 entites within 50 blocks of them.", type("mobtimizer scanactive 2").get(0));
        // Index 2 is the summary line, after the two per-player lines; the 2 cows exceed 1.
        assertEquals("§e2 players have more than 1 entites within 50 blocks of them.", type("mobtimizer scanactive 1 COW").get(2));
    }

    @Test
    void butcherRemovesTheTypeAndWithReqActiveOnlyActiveOnes()
    {
        summon("zombie", 2, 100);
        summon("cow", 3);

        // The zombie at x 2 is active and goes with reqActive true. The one at x 100 is removed
        // only with reqActive false.
        assertEquals(Arrays.asList("§eRemoved 1 entities."), type("mobtimizer butcher ZOMBIE true"));
        assertEquals(Arrays.asList("§eRemoved 1 entities."), type("mobtimizer butcher ZOMBIE false"));
        assertEquals(0, listed("ZOMBIE"));
        assertEquals(1, listed("COW"));
    }

    @Test
    void spawnGroupSpawnsOneClampedStackAtTheTargetBlock()
    {
        type("mobtimizer spawngroup zombie 80");

        // 80 is clamped to MAX_STACK_SIZE 50, and the stack stands on the block steve looks at.
        assertEquals(1, listed("ZOMBIE world 0.0 65.0 2.0 §ax50"));
        assertEquals(Arrays.asList("§cYou may only specify LivingEntities!"), type("mobtimizer spawngroup arrow 3"));
        assertEquals(0, listed("ARROW"));
    }

    @Test
    void spawnerDelaySetsTheTargetedSpawner()
    {
        run("setblock world 0 65 3 mob_spawner");

        assertEquals(Arrays.asList("§aChanged spawner delay."), type("mobtimizer spawnerdelay 99"));
        // Steve faces +z, so the spawner at 0 65 3 is the block he targets. The turn to yaw 90
        // then points him at a block that is not a spawner.
        assertEquals("0 65 3 MOB_SPAWNER delay 99\n", run("block world 0 65 3"));

        run("tp steve world 0.5 64 0.5 90 0");
        assertEquals(Arrays.asList("§cNot a mob spawner."), type("mobtimizer spawnerdelay 7"));
    }

    @Test
    void noAIHelpNamesTheNoAICommands()
    {
        List<String> lines = type("mobtimizer config noai");

        assertEquals(3, lines.size());
        assertTrue(lines.stream().allMatch(line -> line.startsWith("§c/mobtimizer config noai ")));
    }

    @Test
    void configCommandsChangeTheSettings()
    {
        type("mobtimizer config noai endmobsbypass false");
        type("mobtimizer config noai mcm true");
        // mcmbypass replaces KEEP_AI with the listed types, so VILLAGER is dropped.
        type("mobtimizer config noai mcmbypass COW,PIG");

        assertFalse(Mobtimizer.END_MOBS_ALWAYS_ACTIVE);
        assertTrue(Mobtimizer.MENTALLY_CHALLENGED_MOBS);
        assertEquals(new HashSet<>(Arrays.asList(EntityType.COW, EntityType.PIG)), Mobtimizer.KEEP_AI);

        // One unknown name fails the whole command, and KEEP_AI keeps its previous contents.
        assertTrue(type("mobtimizer config noai mcmbypass SHEEP,FOO").get(0).startsWith("§cThe command failed"));
        assertEquals(new HashSet<>(Arrays.asList(EntityType.COW, EntityType.PIG)), Mobtimizer.KEEP_AI);
    }

    @Test
    void mistakesAreAnsweredAndRunNothing()
    {
        run("join bob");
        summon("zombie", 2);

        // reqActive has no default, so leaving it out produces the usage line.
        assertEquals(Arrays.asList("§cUsage: /mobtimizer butcher <type> <reqActive>"), type("mobtimizer butcher ZOMBIE"));
        assertEquals(Arrays.asList("§c'abc' is not a valid amount."), type("mobtimizer scan abc"));
        assertEquals(Arrays.asList("§c'foo' is not a valid entity."), type("mobtimizer spawngroup foo 3"));
        assertTrue(type("mobtimizer butcher FOO false").get(0).startsWith("§cThe command failed"));
        // The console is refused before anything runs, because the command takes a player.
        assertEquals("[CONSOLE] §cThis command is for players only.\n", run("console /mobtimizer butcher ZOMBIE false"));
        assertEquals(Arrays.asList("Unknown command."), type("nothing"));
        // Bob joined without op, so he is told No permission and the zombie survives, as the next
        // lines check.
        run("bob /mobtimizer butcher ZOMBIE false");

        assertEquals(Arrays.asList("§cNo permission."), ((CraftPlayer) host.getServer().getOnlinePlayers().get(1)).getMessages());
        assertEquals(1, listed("ZOMBIE"));
    }
}
