// Stand-in for the server (see README): not CraftBukkit itself; it loads the plugin and runs console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** The server: enables the plugin that plugin.yml names, then runs console lines (see README). */
public class Main {
    private final Server server = new Server();
    private final StringBuilder output = new StringBuilder();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            print("[CONSOLE] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Main(ClassLoader loader) throws Exception {
        Properties description = new Properties();
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            // Reads plugin.yml as Java properties, so only flat "key: value" lines are understood,
            // whereas Bukkit parses the file as YAML.
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).newInstance();
        plugin.init(server, description.getProperty("name"));
        // Only onEnable runs here; Bukkit calls the plugin's onLoad before enabling it.
        plugin.onEnable();
    }

    /** With a plugin jar as the argument, loads the plugin from it; else from the class path. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        ClassLoader loader = Main.class.getClassLoader();
        if (args.length > 0) {
            loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, loader);
        }
        Main host = new Main(loader);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                System.out.print(host.execute(line));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public Server getServer() {
        return server;
    }

    /** Runs one console line and returns what the console prints for it; players' messages are printed as they are sent. */
    public String execute(String line) {
        output.setLength(0);
        String[] words = line.trim().replace('&', '\u00a7').split(" +");
        switch (words[0]) {
            case "join":
                World world = server.getWorlds().get(0);
                // The player is only added to the overworld at 0.5 64 0.5; unlike a real server,
                // no PlayerJoinEvent is raised.
                world.addEntity(new CraftPlayer(words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0.5, 64, 0.5)));
                break;
            case "tp":
                entity(words[1]).teleport(location(words, 2, true));
                break;
            case "summon":
                Location location = location(words, 2, false);
                CraftEntity entity = (CraftEntity) location.getWorld().spawn(location, EntityType.valueOf(words[1].toUpperCase()), words.length > 6 ? SpawnReason.valueOf(words[6].toUpperCase()) : SpawnReason.CUSTOM);
                entity.setCustomName(words.length > 7 ? words[7] : null);
                print(entity.isDead() ? "spawn cancelled" : entity.toString());
                break;
            case "setblock":
                location(words, 1, false).getBlock().setType(Material.valueOf(words[5].toUpperCase()));
                break;
            case "block":
                print(location(words, 1, false).getBlock().toString());
                break;
            case "kill":
                kill(entity(words[1]), words);
                break;
            case "interact":
                call(new PlayerInteractEntityEvent((Player) entity(words[1]), entity(words[2])));
                break;
            case "chunk":
                World chunkWorld = world(words[2]);
                if (words[1].equals("load")) {
                    chunkWorld.getChunkAt(Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                } else {
                    chunkWorld.unloadChunk(Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                }
                break;
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    server.getScheduler().tick();
                }
                break;
            case "list":
                for (World listed : server.getWorlds()) {
                    for (Entity listedEntity : listed.getAllEntities()) {
                        print(listedEntity + (listedEntity.isValid() ? "" : " (chunk unloaded)"));
                    }
                }
                break;
            default:
                if (words.length < 2 || !words[1].startsWith("/")) {
                    throw new IllegalArgumentException("unknown console line: " + line);
                }
                type(words[0], String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
        }
        return output.toString();
    }

    /** A player, or the console, types a command; one that nothing handles is unknown. */
    private void type(String senderName, String typed) {
        CommandSender sender = senderName.equals("console") ? console : (Player) entity(senderName);
        Event event = sender == console ? new ServerCommandEvent(console, typed.substring(1)) : new PlayerCommandPreprocessEvent((Player) sender, typed);
        call(event);
        // Unlike Bukkit, this stub runs no registered commands, so only a listener that cancels
        // the event counts as handling it, and every other line gets the unknown-command reply.
        if (!event.isCancelled()) {
            sender.sendMessage("Unknown command.");
        }
    }

    /** kill <id> [killer-id [arrow]]: with arrow, the killer shoots the arrow that kills. */
    private void kill(CraftEntity victim, String[] words) {
        if (words.length > 2) {
            Entity damager = entity(words[2]);
            if (words.length > 3) {
                CraftEntity.CraftProjectile arrow = (CraftEntity.CraftProjectile) damager.getWorld().spawnEntity(damager.getLocation(), EntityType.ARROW);
                arrow.setShooter((LivingEntity) damager);
                damager = arrow;
            }
            victim.setLastDamageCause(new EntityDamageByEntityEvent(damager));
        }
        if (victim instanceof Player) {
            // The death message is always the name followed by "died", whatever the cause, unlike
            // the server's cause-specific messages.
            PlayerDeathEvent event = new PlayerDeathEvent((Player) victim, ((Player) victim).getName() + " died");
            call(event);
            print(event.getDeathMessage());
            return;
        }
        victim.remove();
        if (victim instanceof LivingEntity) {
            call(new EntityDeathEvent((LivingEntity) victim));
        }
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    private void print(String text) {
        output.append(text).append('\n');
    }

    private World world(String name) {
        World world = server.getWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("no world " + name);
        }
        return world;
    }

    /** words[at] is the world and the next three x y z; with look, yaw and pitch may follow. */
    private Location location(String[] words, int at, boolean look) {
        boolean turned = look && words.length > at + 5;
        return new Location(world(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]), Double.parseDouble(words[at + 3]),
                turned ? Float.parseFloat(words[at + 4]) : 0, turned ? Float.parseFloat(words[at + 5]) : 0);
    }

    /** An entity by its id, or a player by name. */
    private CraftEntity entity(String key) {
        for (World world : server.getWorlds()) {
            for (Entity entity : world.getAllEntities()) {
                CraftEntity craftEntity = (CraftEntity) entity;
                if (key.equals(String.valueOf(craftEntity.getEntityId())) || entity instanceof Player && key.equals(((Player) entity).getName())) {
                    return craftEntity;
                }
            }
        }
        throw new IllegalArgumentException("no entity " + key);
    }
}
