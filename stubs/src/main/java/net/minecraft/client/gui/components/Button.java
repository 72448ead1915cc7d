// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: a labelled box that runs OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    private final Component message;
    private final OnPress onPress;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public Component getMessage() { return message; }
    public int getX() { return x; }
    public int getY() { return y; }

    /** A left click inside an active button presses it. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        boolean inside = event.x() >= x && event.x() < x + width && event.y() >= y && event.y() < y + height;
        // Unlike Minecraft's widgets, this press checks no visible flag and plays no click sound.
        if (!active || event.button() != 0 || !inside) return false;
        onPress.onPress(this);
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.text(null, "[" + message.getString() + "]" + (active ? "" : " (inactive)"), x, y, 0xFFFFFFFF, true);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button build() {
            return button;
        }
    }
}
