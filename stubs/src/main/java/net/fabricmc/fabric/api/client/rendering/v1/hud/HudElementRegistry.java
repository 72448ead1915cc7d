// Stand-in for Fabric API's HudElementRegistry: the HUD layers that mods add, in order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final Event<HudElement> ELEMENTS = new Event<>(elements -> (graphics, deltaTracker) ->
            elements.forEach(element -> element.extractRenderState(graphics, deltaTracker)));

    public static void addLast(Identifier id, HudElement element) {
        ELEMENTS.register(element);
    }

    /** Draws every added layer; the game's HUD calls this each frame. */
    public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        ELEMENTS.invoker().extractRenderState(graphics, deltaTracker);
    }
}
