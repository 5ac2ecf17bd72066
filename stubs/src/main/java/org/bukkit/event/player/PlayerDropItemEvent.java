/** Stand-in for PlayerDropItemEvent. */
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerDropItemEvent extends Event {
}
