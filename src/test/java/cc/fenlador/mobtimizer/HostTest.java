package cc.fenlador.mobtimizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the host stand-in, which loads the plugin from plugin.yml as the README's start does,
 * with an op named steve standing at 0.5 64 0.5 and looking along +z.
 */
abstract class HostTest
{

    protected Main host;
    protected CraftPlayer steve;

    @BeforeEach
    void start() throws Exception
    {
        // Each test gets a fresh host, but Mobtimizer's statics outlive it.
        host = new Main(getClass().getClassLoader());
        run("join steve op");
        // Index 0 is the first player to join.
        steve = (CraftPlayer) host.getServer().getOnlinePlayers().get(0);
    }

    /**
     * The settings are static, so what a command changed is put back for the next test.
     */
    @AfterEach
    void resetSettings()
    {
        // Must match the initial values in Mobtimizer; a test that changes any other setting needs
        // it reset here too.
        Mobtimizer.MENTALLY_CHALLENGED_MOBS = false;
        Mobtimizer.END_MOBS_ALWAYS_ACTIVE = true;
        Mobtimizer.KEEP_AI = new HashSet<>(Arrays.asList(EntityType.VILLAGER));
    }

    protected String run(String line)
    {
        return host.execute(line);
    }

    /**
     * What steve is told when he types the command.
     */
    protected List<String> type(String command)
    {
        // Cleared so only this command's replies come back; copied because the next call clears
        // the list.
        steve.getMessages().clear();
        run("steve /" + command);
        return new ArrayList<>(steve.getMessages());
    }

    /**
     * Summons the same mob at each x along z = 0 of the overworld at y 64; returns the last id.
     */
    protected String summon(String type, int... xs)
    {
        String line = "";

        for (int x : xs)
        {
            line = run("summon " + type + " world " + x + " 64 0");
        }

        // The first word of the host's reply is the id. With no xs this returns "".
        return line.split(" ")[0];
    }

    /**
     * How many lines of the console's entity listing contain the text.
     */
    protected long listed(String text)
    {
        // A plain substring match, so "COW" matches any line containing it anywhere.
        return Arrays.stream(run("list").split("\n")).filter(line -> line.contains(text)).count();
    }
}
