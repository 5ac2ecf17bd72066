/** Stand-in for EntityRegainHealthEvent. */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityRegainHealthEvent extends Event {
    private final RegainReason reason;

    public EntityRegainHealthEvent(RegainReason reason) {
        this.reason = reason;
    }

    public RegainReason getRegainReason() {
        return reason;
    }

    /**
     * Only three of Bukkit's regain reasons.
     */
    public enum RegainReason {
        SATIATED, REGEN, MAGIC
    }
}
