/** Stand-in for Bukkit. */
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Owner ignored and size unchecked; Bukkit requires a multiple of 9.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
