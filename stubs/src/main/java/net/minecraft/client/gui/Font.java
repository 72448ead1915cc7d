// Stand-in for Minecraft's net.minecraft.client.gui.Font: text width, 6 px a visible character.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }
}
