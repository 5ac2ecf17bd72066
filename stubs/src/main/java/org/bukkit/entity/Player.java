/** Stand-in for Player. */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
    String getName();

    /**
     * A new Location with no coordinates on each call, unlike Bukkit's real player position.
     */
    default Location getLocation() {
        return new Location();
    }

    void setGameMode(GameMode mode);

    Inventory getInventory();

    ItemStack getItemInHand();

    void openInventory(Inventory inventory);

    void closeInventory();

    void kickPlayer(String reason);

    Player getKiller();

    default EntityType getType() {
        return EntityType.PLAYER;
    }
}
