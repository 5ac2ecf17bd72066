/** Stand-in for Event. */
package org.bukkit.event;

public abstract class Event {
    public boolean cancelled;

    /**
     * Any event can be cancelled here; in Bukkit only Cancellable events can.
     */
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
