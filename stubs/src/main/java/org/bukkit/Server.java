/** Stand-in for a Minecraft 1.8 server: plug-in, clock, events, commands and players. */
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World();
    public final List<OnlinePlayer> online = new ArrayList<>();
    public final List<String> consoleMessages = new ArrayList<>();
    public final CommandSender console = new CommandSender() {
        public boolean hasPermission(String permission) {
            return true;
        }

        public void sendMessage(String message) {
            consoleMessages.add(message);
            System.out.println(ChatColor.stripColor(message));
        }
    };
    public JavaPlugin plugin;
    public File dataFolder;
    private Map<String, Object> commands;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long clock;

    public void load(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Object>) description.get("commands");
        dataFolder = new File(pluginsFolder, (String) description.get("name"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.onEnable();
    }

    /**
     * Returns the server itself, unlike Bukkit, whose getScheduler gives a separate
     * BukkitScheduler.
     */
    public Server getScheduler() {
        return this;
    }

    public Server getPluginManager() {
        return this;
    }

    public List<OnlinePlayer> getOnlinePlayers() {
        return online;
    }

    /**
     * Ignores the plugin and returns nothing, unlike Bukkit, which returns a BukkitTask.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[]{clock + delay, period});
    }

    public void advance(int seconds) {
        for (int i = 0; i < seconds * 20; i++) {
            clock++;
            tasks.forEach((task, time) -> {
                if (time[0] == clock) {
                    time[0] += time[1];
                    task.run();
                }
            });
        }
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Runs every handler whose parameter accepts the event, in registration order with no
     * priorities, and returns the event; Bukkit's callEvent returns nothing.
     */
    public <T extends Event> T callEvent(T event) {
        try {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return event;
    }

    public void broadcastMessage(String message) {
        if (!message.isEmpty()) {
            new ArrayList<>(online).forEach(player -> player.sendMessage(message));
        }
    }

    public OnlinePlayer join(String name, String... permissions) {
        OnlinePlayer player = new OnlinePlayer(name, permissions);
        online.add(player);
        broadcastMessage(callEvent(new PlayerJoinEvent(player, name + " joined the game")).joinMessage);
        return player;
    }

    public void quit(Player player) {
        String message = callEvent(new PlayerQuitEvent(player.getName() + " left the game")).quitMessage;
        online.remove(player);
        broadcastMessage(message);
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        if (commands.containsKey(words[0].toLowerCase())) {
            // The result of onCommand is dropped; Bukkit sends the command's usage when it is
            // false.
            plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            sender.sendMessage("Unknown command.");
        }
    }

    public String ping() {
        return callEvent(new ServerListPingEvent()).motd;
    }

    /** Reads the host's lines, as the README says. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            String rest = line.substring(words[0].length()).trim();
            if (words[0].equals("join")) {
                ItemStack hand = server.join(words[1], Arrays.copyOfRange(words, 2, words.length)).getItemInHand();
                System.out.println(ChatColor.stripColor(words[1] + " holds " + hand.getType() + " " + hand.getItemMeta().getDisplayName()));
            } else if (words[0].equals("wait")) {
                server.advance(Integer.parseInt(rest));
            } else if (words[0].equals("console")) {
                server.dispatch(server.console, rest);
            }
            for (OnlinePlayer player : new ArrayList<>(server.online)) {
                if (words[0].equals("quit") && player.getName().equals(rest)) {
                    server.quit(player);
                } else if (player.getName().equals(words[0])) {
                    server.dispatch(player, rest);
                }
            }
        }
        server.plugin.onDisable();
    }

    /** What a player is sent is printed and kept. */
    public class OnlinePlayer implements Player {
        private final String name;
        private final String[] permissions;
        public final Inventory inventory = new Inventory(36, "Inventory");
        public final List<String> messages = new ArrayList<>();
        public GameMode gameMode = GameMode.ADVENTURE;
        public Inventory open;
        public Player killer;
        public String kickedFor;

        OnlinePlayer(String name, String[] permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public String getName() {
            return name;
        }

        /**
         * Only names passed to join count; operator status and plugin.yml defaults play no part,
         * unlike Bukkit.
         */
        public boolean hasPermission(String permission) {
            return Arrays.asList(permissions).contains(permission);
        }

        public void sendMessage(String message) {
            messages.add(message);
            System.out.println("[" + name + "] " + ChatColor.stripColor(message));
        }

        public void setGameMode(GameMode mode) {
            gameMode = mode;
        }

        public Inventory getInventory() {
            return inventory;
        }

        /**
         * The hand is always slot 0, not the selected hotbar slot as in Bukkit.
         */
        public ItemStack getItemInHand() {
            return inventory.getItem(0) != null ? inventory.getItem(0) : new ItemStack(Material.AIR, 0);
        }

        public void openInventory(Inventory inventory) {
            open = inventory;
        }

        public void closeInventory() {
            open = null;
        }

        /**
         * Removes the player without firing kick or quit events, which Bukkit fires.
         */
        public void kickPlayer(String reason) {
            kickedFor = reason;
            System.out.println(name + " kicked: " + ChatColor.stripColor(reason));
            online.remove(this);
        }

        public Player getKiller() {
            return killer;
        }
    }
}
