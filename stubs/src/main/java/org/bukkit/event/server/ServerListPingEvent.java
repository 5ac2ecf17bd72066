/** Stand-in for ServerListPingEvent. */
package org.bukkit.event.server;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;

public class ServerListPingEvent extends Event {
    public String motd = "A Minecraft Server";

    public int getNumPlayers() {
        return Bukkit.getServer().online.size();
    }

    public int getMaxPlayers() {
        // Fixed, where Bukkit reports the configured limit.
        return 20;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }
}
