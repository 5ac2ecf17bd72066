/** Stand-in for Material. */
package org.bukkit;

public enum Material {
    AIR, PAPER, WOOD_AXE, LOG, ENDER_PEARL, EGG
}
