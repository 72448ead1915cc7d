// Stand-in for Minecraft's net.minecraft.world.inventory.MerchantMenu: the trades behind a trade screen.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu {
    private final MerchantOffers offers;

    public MerchantMenu(MerchantOffers offers) {
        this.offers = offers;
    }

    public MerchantOffers getOffers() {
        return offers;
    }
}
