/** Stand-in for EntityDamageEvent. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
}
