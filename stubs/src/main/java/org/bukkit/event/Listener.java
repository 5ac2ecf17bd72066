/** Stand-in for Listener. */
package org.bukkit.event;

public interface Listener {
}
