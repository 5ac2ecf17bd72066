/*
 * Drives the UHC plug-in through the test Server: each test loads it into a fresh temporary
 * folder, joins Alice with UHC.Kits and UHC.Use, then fires events, commands and clock ticks and
 * checks the resulting messages, kicks, inventories and config.yml. load must run before any join,
 * since it sets Bukkit.server and enables the plug-in. Time moves only through advance, at 20
 * ticks a second.
 */
package com.RenmeVio.UHC;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Server.OnlinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class CoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Server server = new Server();
    private OnlinePlayer alice;

    @Before
    public void enable() throws Exception {
        server.load(folder.getRoot());
        alice = server.join("Alice", "UHC.Kits", "UHC.Use");
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), "UHC/config.yml").toPath()));
    }

    /**
     * Counts how many of the seven guarded events the plug-in cancels.
     */
    private int protectionsCancelled() {
        int count = 0;
        for (Event event : new Event[]{new PlayerTeleportEvent(), new BlockBreakEvent(), new BlockPlaceEvent(),
                new PlayerPickupItemEvent(), new PlayerDropItemEvent(), new FoodLevelChangeEvent(), new EntityDamageEvent()}) {
            count += server.callEvent(event).cancelled ? 1 : 0;
        }
        return count;
    }

    @Test
    public void enableWritesDefaultsAndKeepsValues() throws Exception {
        // Overwrites the file from the first load, so enable must keep max-players 3 and append
        // only the missing defaults.
        Files.write(new File(folder.getRoot(), "UHC/config.yml").toPath(), "max-players: 3\n".getBytes());
        new Server().load(folder.getRoot());
        assertEquals("max-players: 3\nmin-players: 2\ntime-to-start: 30\nkits: true\n", config());
    }

    @Test
    public void countdownStartsGame() {
        // Bob makes two, the default min-players, so the countdown runs.
        OnlinePlayer bob = server.join("Bob");
        bob.getInventory().addItem(new ItemStack(Material.LOG, 1));
        server.advance(29);
        assertEquals("§6> §aTime left: 29", alice.messages.get(28));
        // Second 30 reaches the default time-to-start, and the start line is Bob's thirtieth
        // message, at index 29.
        server.advance(1);
        assertEquals("§aUHC Started!", bob.messages.get(29));
        assertEquals(GameMode.SURVIVAL, alice.gameMode);
        assertEquals(2, server.world.played);
        assertFalse(alice.getInventory().contains(Material.PAPER));
        assertTrue(bob.getInventory().contains(Material.LOG));
    }

    @Test
    public void countdownPausesBelowMinPlayers() {
        // Alone for five seconds, Alice hears nothing, so the countdown holds below min-players.
        server.advance(5);
        server.join("Bob");
        server.advance(1);
        // Once running, one second shows 1, as 29 seconds show 29, so the paused seconds never
        // counted.
        assertEquals("[§6> §aTime left: 1]", alice.messages.toString());
    }

    @Test
    public void stopGoesBackToLobby() {
        server.join("Bob");
        server.advance(30);
        server.dispatch(alice, "uhc stop");
        assertEquals("§cUHC Stopped!", alice.messages.get(30));
        assertTrue(server.callEvent(new BlockBreakEvent()).cancelled);
    }

    @Test
    public void uhcWithoutPermissionInformsAndConsoleIsRefused() {
        OnlinePlayer bob = server.join("Bob");
        server.dispatch(bob, "uhc stop");
        // Bob lacks UHC.Use and must be told so; the console passes every permission check yet is
        // refused as a non-player.
        assertEquals(2, bob.messages.size());
        server.dispatch(server.console, "uhc stop");
        assertEquals("§cYou must be a player to use this command!", server.consoleMessages.get(0));
    }

    @Test
    public void kitSelectorGivesKit() {
        // The paper sits in slot 0, the hand, so this right click opens the menu.
        server.callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR));
        assertEquals("§bKit Selector", alice.open.getName());
        // Clicking slot 2 is cancelled, closes the menu and leaves 16 eggs where the paper was in
        // hand.
        assertTrue(server.callEvent(new InventoryClickEvent(alice, 2)).cancelled);
        assertNull(alice.open);
        assertEquals(16, alice.getItemInHand().getAmount());
        assertEquals(Material.EGG, alice.getItemInHand().getType());
    }

    @Test
    public void noKitsWithoutPermissionOrSettingOrRightClick() {
        assertFalse(server.join("Bob").getInventory().contains(Material.PAPER));
        server.callEvent(new PlayerInteractEvent(alice, Action.LEFT_CLICK_AIR));
        // getItemMeta returns the item's own meta here, so this renames the held paper, which then
        // opens nothing.
        alice.getItemInHand().getItemMeta().setDisplayName(null);
        server.callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR));
        assertNull(alice.open);
        // Carl has UHC.Kits, yet kits: false set at runtime still keeps the paper from him.
        server.plugin.getConfig().set("kits", false);
        assertFalse(server.join("Carl", "UHC.Kits").getInventory().contains(Material.PAPER));
    }

    @Test
    public void lobbyProtectsAndShowsMotd() {
        assertFalse(server.callEvent(new PlayerEggThrowEvent()).hatching);
        assertEquals(7, protectionsCancelled());
        // 20 is the ping event's fixed maximum, not max-players, which the full-game test shows is
        // 10.
        assertEquals("§aWaiting for players! 1/20", server.ping());
    }

    @Test
    public void inGameLetsEverythingThrough() {
        server.join("Bob");
        server.advance(30);
        assertTrue(server.callEvent(new PlayerEggThrowEvent()).hatching);
        assertEquals(0, protectionsCancelled());
        assertEquals("§aGame is in progress! 2/20", server.ping());
    }

    @Test
    public void onlyNaturalRegenerationIsCancelled() {
        assertTrue(server.callEvent(new EntityRegainHealthEvent(RegainReason.SATIATED)).cancelled);
        assertTrue(server.callEvent(new EntityRegainHealthEvent(RegainReason.REGEN)).cancelled);
        assertFalse(server.callEvent(new EntityRegainHealthEvent(RegainReason.MAGIC)).cancelled);
    }

    @Test
    public void deathMarksDeadAndKicks() throws Exception {
        OnlinePlayer bob = server.join("Bob");
        bob.killer = alice;
        server.callEvent(new PlayerDeathEvent(bob));
        assertEquals("§cYou have been killed by, Alice! Wait for a new game to start!", bob.kickedFor);
        assertTrue(config().contains("Bob: dead"));
        server.callEvent(new PlayerDeathEvent(alice));
        // With no killer, the message leaves out a name.
        assertEquals("§cYou have been killed! Wait for a new game to start!", alice.kickedFor);
    }

    @Test
    public void joiningDuringGameIsKicked() {
        // Bob's death kicks him, so Carl is needed with Alice to reach two players.
        server.callEvent(new PlayerDeathEvent(server.join("Bob")));
        server.join("Carl");
        server.advance(30);
        assertEquals("§cYou have already died! Wait for a new game to start!", server.join("Bob").kickedFor);
        assertEquals("§cGame in progress! Join back later!", server.join("Dan").kickedFor);
    }

    @Test
    public void joinPastMaxPlayersIsKicked() throws Exception {
        // Alice and P2 to P10 make ten, the default max-players; P11 is refused and, as the file's
        // last entry shows, not recorded.
        for (int i = 2; i <= 10; i++) {
            server.join("P" + i);
        }
        assertEquals("§cGame is full!", server.join("P11").kickedFor);
        assertTrue(config().endsWith("P10: alive\n"));
    }

    @Test
    public void joinAndQuitMessagesAreHidden() {
        // Join and quit messages must be emptied, which broadcastMessage skips.
        server.quit(server.join("Bob"));
        assertTrue(alice.messages.isEmpty());
    }
}
