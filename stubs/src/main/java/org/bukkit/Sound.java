/** Stand-in for Sound. */
package org.bukkit;

public enum Sound {
    EXPLODE
}
