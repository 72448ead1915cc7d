// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffers: a villager's trade list.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> { }
