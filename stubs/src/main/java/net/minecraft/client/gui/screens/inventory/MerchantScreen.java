// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.MerchantScreen: a villager's trades.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MerchantMenu;

/**
 * Shows nothing of the trades, unlike the game.
 */
public class MerchantScreen extends Screen {
    private final MerchantMenu menu;

    public MerchantScreen(MerchantMenu menu) {
        super(Component.literal("Villager"));
        this.menu = menu;
    }

    public MerchantMenu getMenu() {
        return menu;
    }
}
