/** Stand-in for World: counts and prints the sounds played. */
package org.bukkit;

public class World {
    public int played;

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        played++;
        System.out.println("* sound " + sound);
    }
}
