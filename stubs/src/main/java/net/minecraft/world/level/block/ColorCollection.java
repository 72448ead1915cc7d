// Stand-in for Minecraft's net.minecraft.world.level.block.ColorCollection: one thing in each dye colour.
package net.minecraft.world.level.block;

public record ColorCollection<T>(T white) { }
