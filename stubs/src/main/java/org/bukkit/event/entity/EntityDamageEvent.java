// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/** The last damage an entity took, kept as its last damage cause. */
public class EntityDamageEvent extends Event {
}
