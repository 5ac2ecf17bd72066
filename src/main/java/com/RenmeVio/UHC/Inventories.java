/*
 * Builds the nine-slot kit menu that Core opens from the selector paper and recognises in onClick
 * by its title. Each call creates a new inventory, and the three icons added in order land in
 * slots 0 to 2.
 */
package com.RenmeVio.UHC;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventories {

    public static Inventory kitInventory() {
        Inventory inv = Bukkit.createInventory(null, 9, "§bKit Selector");
        ItemStack item = new ItemStack(Material.WOOD_AXE, 1);
        ItemMeta meta = item.getItemMeta();
        // Display names must match the strings onClick compares, or clicking the icon grants
        // nothing.
        meta.setDisplayName("§lLumber Jack");
        List<String> lore = new ArrayList<>();
        lore.add("§732x Wood");
        meta.setLore(lore);
        item.setItemMeta(meta);
        inv.addItem(item);

        ItemStack item1 = new ItemStack(Material.ENDER_PEARL, 1);
        ItemMeta meta1 = item1.getItemMeta();
        meta1.setDisplayName("§lEnderman");
        List<String> lore1 = new ArrayList<>();
        lore1.add("§72x Enderpearl");
        meta1.setLore(lore1);
        item1.setItemMeta(meta1);
        inv.addItem(item1);

        // This icon stack of 16 matches the 16 eggs onClick gives.
        ItemStack item2 = new ItemStack(Material.EGG, 16);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.setDisplayName("§lEggster");
        List<String> lore2 = new ArrayList<>();
        lore2.add("§716x Egg");
        meta2.setLore(lore2);
        item2.setItemMeta(meta2);
        inv.addItem(item2);
        return inv;
    }
}
