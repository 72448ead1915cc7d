// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphicsExtractor: prints text and items, draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final Minecraft minecraft;

    public GuiGraphicsExtractor(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // Shapes carry no text, so the stand-in has nothing to show for them.
    public void fill(int x1, int y1, int x2, int y2, int color) { }
    public void outline(int x, int y, int width, int height, int color) { }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        minecraft.print(text);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        minecraft.print(text.getString());
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        minecraft.print("(item) " + stack.getItem());
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() > 1) minecraft.print("(count) " + stack.getCount());
    }
}
