// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffer: one or two costs for a result.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/**
 * Keeps no uses, price changes or experience, unlike the game's MerchantOffer.
 */
public class MerchantOffer {
    private final ItemStack costA;
    private final ItemStack costB;
    private final ItemStack result;

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
    }

    public ItemStack getCostA() { return costA; }
    public ItemStack getCostB() { return costB; }
    public ItemStack getResult() { return result; }
}
