// Stand-in for Minecraft's net.minecraft.core.component.DataComponentType: the kind of a stack's data.
package net.minecraft.core.component;

public final class DataComponentType<T> { }
