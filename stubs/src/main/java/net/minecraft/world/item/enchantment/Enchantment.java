// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment: known by its registry key.
package net.minecraft.world.item.enchantment;

public final class Enchantment { }
