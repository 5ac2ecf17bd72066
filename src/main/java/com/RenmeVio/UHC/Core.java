/*
 * Runs a single-round survival game: a repeating one-second task counts down once enough players
 * are online and switches the shared static state from WAITING to INGAME, and the /uhc stop
 * command switches it back. Event handlers read that state to freeze the lobby while waiting (no
 * damage, hunger, block or item changes, teleports or hatching eggs) and to refuse joins during a
 * round. The config keys min-players, max-players, time-to-start and kits drive these rules. The
 * same config also stores each player's name as alive or dead, written on join and on death. Kit
 * selection runs from a right-clicked paper item to the menu built by Inventories and back through
 * onClick.
 */
package com.RenmeVio.UHC;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_8_R3.EntityMonster;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {
    /**
     * Static so setState can be called without an instance; the timer and every handler read it,
     * and onEnable sets it to WAITING.
     */
    private static States state;

    public static void setState(States state) {
        Core.state = state;
    }

    /**
     * Seconds counted in the current countdown; only reset to 0 when a round starts, so if players
     * drop below min-players it keeps its value and the countdown resumes from there later.
     */
    private int ticks = 0;

    @Override
    public void onEnable() {
        state = States.WAITING;
        // The timer's first run comes 20 ticks later, after loadConfig below has written the
        // default values it reads.
        tick();
        getServer().getPluginManager().registerEvents(this, this);
        loadConfig();
    }

    @Override
    public void onDisable() {
    }

    // Once enough players are online, counts up every second and starts the game when the countdown ends.
    public void tick() {
        // A delay and period of 20 server ticks make run fire about once a second, on the main
        // thread.
        Bukkit.getServer().getScheduler().runTaskTimer(this, new Runnable() {
            @Override
            public void run() {
                if (getServer().getOnlinePlayers().size() >= getConfig().getInt("min-players")) {
                    // After a round starts the task keeps running but does nothing until stop sets
                    // WAITING again.
                    if (state == States.INGAME) {
                        return;
                    }
                    ticks++;
                    // With time-to-start 30, runs 1 to 29 broadcast the counter and run 30 starts
                    // the game.
                    if (ticks < getConfig().getInt("time-to-start")) {
                        getServer().broadcastMessage(ChatColor.GOLD + "> " + ChatColor.GREEN + "Time left: " + ticks);
                    }

                    if (ticks >= getConfig().getInt("time-to-start")) {
                        getServer().broadcastMessage("§aUHC Started!");

                        for (Player player : getServer().getOnlinePlayers()) {
                            player.getLocation().getWorld().playSound(player.getLocation(), Sound.EXPLODE, 10.0F, 10.0F);
                            player.setGameMode(GameMode.SURVIVAL);
                            // Wipes any inventory that still holds paper, such as an unused kit
                            // selector; players who chose a kit already had their inventory
                            // cleared and keep only the kit items.
                            if (player.getInventory().contains(Material.PAPER)) {
                                player.getInventory().clear();
                            }
                        }

                        setState(States.INGAME);
                        // Resetting here lets the next countdown start from zero after stop.
                        ticks = 0;
                    }
                }
            }
        }, 20L, 20L);
    }

    public void loadConfig() {
        // Copies missing keys from the bundled default config into the loaded one, then saves so
        // the file on disk has them.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        // Returns true for every uhc label so Bukkit shows no usage text; other labels fall
        // through to false.
        if (commandLabel.equalsIgnoreCase("uhc")) {
            if (sender instanceof Player) {
                if (sender.hasPermission("UHC.Use")) {
                    if (args.length >= 1) {
                        if (args[0].equalsIgnoreCase("stop")) {
                            getServer().broadcastMessage("§cUHC Stopped!");
                            // Only resets the state; the timer then begins a new countdown once
                            // min-players are online.
                            setState(States.WAITING);
                        }
                    }
                } else {
                    // Senders without UHC.Use get an information message instead of running a
                    // subcommand.
                    sender.sendMessage(ChatColor.GOLD + "> " + "§aUHC Plugin developed by Northwind Studio");
                    sender.sendMessage(ChatColor.GOLD + "> " + "§ahttps://plugins.example/resources/uhc/");
                }
            } else {
                sender.sendMessage("§cYou must be a player to use this command!");
            }
            return true;
        }
        return false;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (getConfig().getBoolean("kits") && e.getWhoClicked().hasPermission("UHC.Kits")) {
            if (e.getWhoClicked() instanceof Player) {
                Player player = (Player) e.getWhoClicked();
                // Matched by title against a freshly built menu, since each kitInventory call
                // creates a new inventory; every click inside it is cancelled so the icons can't
                // be taken out.
                if ((e.getInventory().getName().equals(Inventories.kitInventory().getName()))) {
                    e.setCancelled(true);
                    ItemStack current = e.getCurrentItem();
                    if (current != null) {
                        if (current.getType() == Material.WOOD_AXE) {
                            if (current.getItemMeta().getDisplayName().equalsIgnoreCase("§lLumber Jack")) {
                                player.closeInventory();
                                // Clearing first also removes the selector paper, so a player can
                                // pick only one kit.
                                player.getInventory().clear();
                                ItemStack item = new ItemStack(Material.LOG, 32);
                                player.getInventory().addItem(item);
                            }
                        } else if (current.getType() == Material.ENDER_PEARL) {
                            if (current.getItemMeta().getDisplayName().equalsIgnoreCase("§lEnderman")) {
                                player.closeInventory();
                                player.getInventory().clear();
                                // Gives two pearls although the menu icon holds one; the icon's
                                // lore says 2x.
                                ItemStack item = new ItemStack(Material.ENDER_PEARL, 2);
                                player.getInventory().addItem(item);
                            }
                        } else if (current.getType() == Material.EGG) {
                            if (current.getItemMeta().getDisplayName().equalsIgnoreCase("§lEggster")) {
                                player.closeInventory();
                                player.getInventory().clear();
                                ItemStack item = new ItemStack(Material.EGG, 16);
                                player.getInventory().addItem(item);
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onEP(PlayerTeleportEvent e) {
        // Cancels every teleport in the lobby, which includes ender pearl throws.
        if (state == States.WAITING) {
            e.setCancelled(true);
        }

    }

    @EventHandler
    public void onEggThrow(PlayerEggThrowEvent e) {
        if (state == States.WAITING) {
            // Eggs can still be thrown in the lobby but spawn no chickens.
            e.setHatching(false);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (getConfig().getBoolean("kits") && e.getPlayer().hasPermission("UHC.Kits")) {
            Player player = e.getPlayer();
            Action action = e.getAction();
            if (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR) {
                // Matches only paper whose display name equals the selector's, ignoring case; the
                // menu opens in either state.
                if ((player.getItemInHand().getType() == Material.PAPER) && "§aKit Selector".equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName())) {
                    player.openInventory(Inventories.kitInventory());
                }
            }
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        // Stores the player's name as a config key set to dead and saves at once, which onJoin
        // later reads to pick its kick message.
        getConfig().set(e.getEntity().getName(), "dead");
        saveConfig();
        if (e.getEntity().getKiller() instanceof EntityMonster) {
            e.getEntity().kickPlayer("§cYou have been killed by, " + e.getEntity().getKiller().getType().getName() + "! Wait for a new game to start!");
        } else if (e.getEntity().getKiller() instanceof Player) {
            e.getEntity().kickPlayer("§cYou have been killed by, " + e.getEntity().getKiller().getName() + "! Wait for a new game to start!");
        } else {
            e.getEntity().kickPlayer("§cYou have been killed! Wait for a new game to start!");
        }
    }

    @EventHandler
    public void onPlayerRegainHealth(EntityRegainHealthEvent event) {
        // Cancels natural regeneration in both states, from full hunger and from peaceful regen;
        // other reasons such as potions still heal.
        if (event.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED || event.getRegainReason() == EntityRegainHealthEvent.RegainReason.REGEN) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        e.setQuitMessage("");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        e.setJoinMessage("");
        // The kit selector is only handed out in the lobby, when kits is enabled and the player
        // has UHC.Kits.
        if (state == States.WAITING && getConfig().getBoolean("kits") && e.getPlayer().hasPermission("UHC.Kits")) {
            e.getPlayer().getInventory().addItem(ItemStacks.KitItem());
        }
        // The count already includes the joining player, so with max-players 10 the tenth joiner
        // stays and the eleventh is kicked.
        if (getServer().getOnlinePlayers().size() <= getConfig().getInt("max-players")) {
            // During a round every joiner is kicked; the stored status only picks the message.
            if (state == States.INGAME) {
                if ("dead".equals(getConfig().get(e.getPlayer().getName()))) {
                    e.getPlayer().kickPlayer("§cYou have already died! Wait for a new game to start!");
                } else {
                    e.getPlayer().kickPlayer("§cGame in progress! Join back later!");
                }
            } else if (state == States.WAITING && !getConfig().contains(e.getPlayer().getName())) {
                getConfig().set(e.getPlayer().getName(), "alive");
                saveConfig();
            }
        } else {
            e.getPlayer().kickPlayer("§cGame is full!");
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        // Lobby protection: this handler and the similar ones below cancel their event only while
        // WAITING.
        if (state == States.WAITING) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if (state == States.WAITING) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent e) {
        if (state == States.WAITING) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void FoodEvent(FoodLevelChangeEvent e) {
        if (state == States.WAITING) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Applies to every entity, not only players.
        if (state == States.WAITING) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPing(ServerListPingEvent e) {
        // The player counts come from the ping event itself.
        if (state == States.WAITING) {
            e.setMotd("§aWaiting for players! " + e.getNumPlayers() + "/" + e.getMaxPlayers());
        }

        if (state == States.INGAME) {
            e.setMotd("§aGame is in progress! " + e.getNumPlayers() + "/" + e.getMaxPlayers());
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if (state == States.WAITING) {
            e.setCancelled(true);
        }
    }

}
