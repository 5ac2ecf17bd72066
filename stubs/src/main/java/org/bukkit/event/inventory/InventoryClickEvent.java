/** Stand-in for InventoryClickEvent. */
package org.bukkit.event.inventory;

import org.bukkit.Server.OnlinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final OnlinePlayer who;
    private final int slot;

    public InventoryClickEvent(OnlinePlayer who, int slot) {
        this.who = who;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return who.open;
    }

    /**
     * Reads the open menu only; Bukkit may return the player's own slot.
     */
    public ItemStack getCurrentItem() {
        return who.open.getItem(slot);
    }
}
