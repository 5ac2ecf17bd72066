/** Stand-in for GameMode. */
package org.bukkit;

public enum GameMode {
    SURVIVAL, ADVENTURE
}
