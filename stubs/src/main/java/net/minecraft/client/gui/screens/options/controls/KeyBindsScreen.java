// Stand-in for Minecraft's controls screen, KeyBindsScreen: a plain screen that Escape leaves for the last one.
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KeyBindsScreen extends Screen {
    private final Screen lastScreen;

    public KeyBindsScreen(Screen lastScreen, Options options) {
        super(Component.literal("Key Binds"));
        this.lastScreen = lastScreen;
    }

    @Override
    public void onClose() {
        minecraft.setScreenAndShow(lastScreen);
    }
}
