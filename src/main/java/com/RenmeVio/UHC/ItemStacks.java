package com.RenmeVio.UHC;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStacks {

    /**
     * The paper handed out on join; Core opens the kit menu when it is right-clicked.
     */
    public static ItemStack KitItem() {
        ItemStack item = new ItemStack(Material.PAPER, 1);
        ItemMeta meta = item.getItemMeta();
        // Right-clicking the paper opens nothing once this name is cleared, as CoreTest checks.
        meta.setDisplayName("§aKit Selector");
        item.setItemMeta(meta);
        return item;
    }
}
