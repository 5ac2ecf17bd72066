/** Stand-in for PlayerEggThrowEvent. */
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerEggThrowEvent extends Event {
    /**
     * Always starts true; Bukkit's comes from a random roll.
     */
    public boolean hatching = true;

    public void setHatching(boolean hatching) {
        this.hatching = hatching;
    }
}
