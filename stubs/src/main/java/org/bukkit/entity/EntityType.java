/** Stand-in for EntityType. */
package org.bukkit.entity;

public enum EntityType {
    PLAYER;

    /**
     * Gives "PLAYER" here; Bukkit's PLAYER has no name and gives null.
     */
    public String getName() {
        return name();
    }
}
