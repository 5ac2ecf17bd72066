/** Stand-in for PlayerQuitEvent. */
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
    public String quitMessage;

    /**
     * Holds no player, unlike Bukkit's.
     */
    public PlayerQuitEvent(String quitMessage) {
        this.quitMessage = quitMessage;
    }

    public void setQuitMessage(String message) {
        quitMessage = message;
    }
}
