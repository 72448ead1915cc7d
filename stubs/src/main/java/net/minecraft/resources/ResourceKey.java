// Stand-in for Minecraft's net.minecraft.resources.ResourceKey: the key of a registered value.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) { }
