/*
 * Bundles three tweaks. It thins out spawns, tells operators when a chicken stack will next lay
 * eggs, and rewrites a player's death message when a stacked mob killed them. Spawn thinning keeps
 * a counter on this listener instance, so the count lasts as long as the registered listener does.
 * The egg report and the death message both look groups up through GroupEntityStore and read
 * values that GroupEntity sets in update.
 */
package cc.fenlador.mobtimizer.listener;

import cc.fenlador.mobtimizer.Mobtimizer;
import cc.fenlador.mobtimizer.entity.GroupEntity;
import cc.fenlador.mobtimizer.entity.GroupEntityStore;
import cc.fenlador.proton.util.EntityUtils;
import cc.fenlador.proton.util.TimeUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class GeneralListener implements Listener
{

    /**
     * Words picked at random for the death message. Any entry can be chosen, since the index is
     * drawn over the array's full length.
     */
    private static final String[] GANG_BANG_MESSAGES = new String[]
            {
                    "pounded",
                    "massacred",
                    "slammed",
                    "butchered",
                    "gang-banged",
            };

    /**
     * Counts natural monster spawns seen by this listener. Only every MONSTER_SPAWN_MOD-th one
     * passes without an exemption.
     */
    private int monsterSpawnCount = 0;

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event)
    {
        // Bat spawns are cancelled whatever their spawn reason.
        if (event.getEntityType() == EntityType.BAT)
        {
            event.setCancelled(true);
            return;
        }

        if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.NATURAL && event.getEntity() instanceof Monster)
        {
            // The post-increment tests the value before counting it. With MONSTER_SPAWN_MOD 3,
            // spawns numbered 0 and 3 pass, while 1 and 2 are cancelled unless their type is in
            // ALWAYS_NATURAL_SPAWN. The modulus must not be zero.
            if (this.monsterSpawnCount++ % Mobtimizer.MONSTER_SPAWN_MOD != 0)
            {
                if (!Mobtimizer.ALWAYS_NATURAL_SPAWN.contains(event.getEntityType()))
                {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onGroupEntityInteract(PlayerInteractEntityEvent event)
    {
        Player clicker = event.getPlayer();
        Entity clicked = event.getRightClicked();

        if (!clicker.isOp())
        {
            return;
        }

        GroupEntity groupEntity = GroupEntityStore.getGroupEntity(clicked);

        if (groupEntity != null && groupEntity.getRepresentative().getType() == EntityType.CHICKEN)
        {
            // The key is set by GroupEntity.update, which create and fromExisting both call before
            // mapping the group.
            long layEggIn = Long.parseLong(groupEntity.getMeta().get("chickenEgg"));
            double seconds = ((layEggIn - System.currentTimeMillis()) / 1000D);
            String data;

            // A wait of a minute or more goes to TimeUtils, with the fraction dropped by the int
            // cast.
            if (seconds >= 60)
            {
                data = TimeUtils.formatIntoDetailedString((int) seconds);
            }
            else
            {
                DecimalFormat decimalFormat = new DecimalFormat("#.#");

                // Rounding up to one decimal, 12.34 seconds shows as 12.4s and an overdue -3.21
                // shows as -3.2s.
                decimalFormat.setRoundingMode(RoundingMode.CEILING);

                data = decimalFormat.format(seconds) + "s";
            }

            clicker.sendMessage(ChatColor.RED + "[Mobtimizer] §eChicken stack will lay eggs in §e§l" + data);
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event)
    {
        Player player = event.getEntity();

        if (player.getLastDamageCause() == null)
        {
            return;
        }

        EntityDamageEvent cause = player.getLastDamageCause();

        if (!(cause instanceof EntityDamageByEntityEvent))
        {
            return;
        }

        EntityDamageByEntityEvent entityEvent = (EntityDamageByEntityEvent) cause;

        Entity killer = entityEvent.getDamager();

        if (killer instanceof Projectile)
        {
            // Shooters that are not entities (e.g. dispensers) leave no killer
            Object shooter = ((Projectile) killer).getShooter();
            killer = shooter instanceof Entity ? (Entity) shooter : null;
        }

        // Damagers that are not living, and shooters that are not entities, fall through and leave
        // the message unchanged.
        if (killer instanceof LivingEntity)
        {
            GroupEntity groupEntity = GroupEntityStore.getGroupEntity(killer);

            if (groupEntity != null)
            {
                String name = EntityUtils.getName(groupEntity.getRepresentative().getType());
                String msgPart = GANG_BANG_MESSAGES[ThreadLocalRandom.current().nextInt(GANG_BANG_MESSAGES.length)];

                // e.g. a stack of 12 gives "<player> was slammed by 12 <name>s", with the count
                // and name in red.
                event.setDeathMessage(player.getName() + " was " + msgPart + " by §c" + groupEntity.getAmount() + " " + name + "s");
            }
        }
    }
}
