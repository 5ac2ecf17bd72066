/** Stand-in for Inventory. */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        slots = new ItemStack[size];
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    /**
     * Each item takes the first empty slot, unstacked; Bukkit merges stacks and returns leftovers.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int free = Arrays.asList(slots).indexOf(null);
            if (free >= 0) {
                slots[free] = item;
            }
        }
    }

    public boolean contains(Material type) {
        return Arrays.stream(slots).anyMatch(item -> item != null && item.getType() == type);
    }

    public void clear() {
        Arrays.fill(slots, null);
    }
}
