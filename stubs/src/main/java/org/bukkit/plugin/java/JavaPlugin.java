/** Stand-in for JavaPlugin. */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Config;

public abstract class JavaPlugin {
    private final Server server = Bukkit.getServer();
    private Config config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public Config getConfig() {
        if (config == null) {
            config = new Config(new File(server.dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }
}
