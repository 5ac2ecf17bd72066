/** Stand-in for BlockPlaceEvent. */
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
}
