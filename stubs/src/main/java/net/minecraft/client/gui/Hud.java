// Stand-in for Minecraft's net.minecraft.client.gui.Hud: whether F1 has hidden the HUD.
package net.minecraft.client.gui;

public class Hud {
    public boolean isHidden() {
        // The stand-in start has no F1 key, so the HUD is always shown.
        return false;
    }
}
