// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonEvent: a click at a screen point.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) { }
