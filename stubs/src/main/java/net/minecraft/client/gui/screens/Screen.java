// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: widgets, keys and clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<Button> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Called when the screen is shown: sizes it, then builds its widgets. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() { }

    protected void clearWidgets() {
        children.clear();
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<Button> children() {
        return children;
    }

    public boolean keyPressed(KeyEvent event) {
        // Escape always closes here, while Minecraft's Screen closes only when shouldCloseOnEsc
        // allows it and also moves focus on Tab and the arrow keys.
        if (!event.isEscape()) return false;
        onClose();
        return true;
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // A copy, because a pressed button may rebuild the widgets.
        for (Button button : List.copyOf(children)) {
            if (button.mouseClicked(event, doubleClick)) return true;
        }
        return false;
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (Button button : children) button.extractRenderState(graphics, mouseX, mouseY, delta);
    }
}
