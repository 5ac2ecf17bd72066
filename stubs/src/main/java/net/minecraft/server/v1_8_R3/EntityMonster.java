/** Stand-in for EntityMonster. */
package net.minecraft.server.v1_8_R3;

public class EntityMonster {
}
