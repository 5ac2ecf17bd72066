/** Stand-in for PlayerTeleportEvent. */
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerTeleportEvent extends Event {
}
