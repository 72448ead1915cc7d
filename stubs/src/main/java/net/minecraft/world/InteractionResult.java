// Stand-in for Minecraft's net.minecraft.world.InteractionResult: PASS lets the game's own handling go on.
package net.minecraft.world;

public enum InteractionResult {
    PASS, SUCCESS, FAIL
}
