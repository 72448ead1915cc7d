// Stand-in for Minecraft's net.minecraft.core.Direction: the six faces of a block.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
