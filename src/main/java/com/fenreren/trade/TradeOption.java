/*
 * Describes one trade a player wants from a villager and tests a MerchantOffer against it. matches
 * takes one of three paths. The first is an enchanted book with a named enchantment and minimum
 * level, or any book. The second is a trade where the villager pays emeralds for costItem. The
 * third is a trade that sells resultItem. Book and selling paths cap the total emerald price at a
 * limit the caller passes in. The emerald-paying path caps the count in the first cost slot
 * instead.
 */
package com.fenreren.trade;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;

public class TradeOption {
    private final String displayName;
    private final Item resultItem;
    private final Item costItem;
    private final int targetCostCount;
    private final String enchantmentKey;
    private final int minLevel;

    /**
     * Book form. costItem stays null, and matches never reads the 64 count because the book branch
     * checks only the enchantment, the level and the emerald price.
     */
    public TradeOption(String displayName, String enchantmentKey, int minLevel) {
        this.displayName = displayName;
        this.resultItem = Items.ENCHANTED_BOOK;
        this.costItem = null;
        this.targetCostCount = 64;
        this.enchantmentKey = enchantmentKey;
        this.minLevel = minLevel;
    }

    /**
     * Item form. Passing Items.EMERALD as resultItem matches a trade that pays emeralds for
     * costItem. Any other result matches a trade that sells that item, and for those matches
     * checks neither costItem nor targetCostCount.
     */
    public TradeOption(String displayName, Item resultItem, Item costItem, int targetCostCount) {
        this.displayName = displayName;
        this.resultItem = resultItem;
        this.costItem = costItem;
        this.targetCostCount = targetCostCount;
        this.enchantmentKey = null;
        this.minLevel = 0;
    }

    public String getDisplayName() { return displayName; }
    public Item getResultItem() { return resultItem; }
    public Item getCostItem() { return costItem; }
    public int getTargetCostCount() { return targetCostCount; }
    public String getEnchantmentKey() { return enchantmentKey; }
    public int getMinLevel() { return minLevel; }

    /**
     * Returns an ItemStack suitable for rendering as an icon in the UI/HUD.
     */
    public ItemStack getDisplayStack() {
        // Every book option shows a plain enchanted book. An emerald-paying trade shows what the
        // villager takes, so "24 Paper -> 1 Emerald" shows paper.
        if (enchantmentKey != null) {
            // For UI, just the base item is fine.
            return new ItemStack(Items.ENCHANTED_BOOK);
        }
        if (costItem != null && resultItem == Items.EMERALD) {
            return new ItemStack(costItem);
        }
        if (resultItem != null) {
            return new ItemStack(resultItem);
        }
        return new ItemStack(Items.EMERALD);
    }

    public boolean matches(MerchantOffer offer, int maxEmeraldPrice) {
        if (offer == null) {
            return false;
        }

        if (enchantmentKey != null) {
            ItemStack result = offer.getResult();
            if (!result.is(Items.ENCHANTED_BOOK)) return false;
            
            // The key "any" takes any enchanted book under the price limit, so minLevel is not
            // checked on this path.
            if (enchantmentKey.equalsIgnoreCase("any")) {
                return getEmeraldCost(offer) <= maxEmeraldPrice;
            }

            // Using DataComponents.STORED_ENCHANTMENTS for enchanted books.
            ItemEnchantments enchantments = result.get(DataComponents.STORED_ENCHANTMENTS);
            // Falls back to the regular enchantments component when the book has no stored ones.
            if (enchantments == null) {
                enchantments = result.get(DataComponents.ENCHANTMENTS);
            }
            
            if (enchantments == null || enchantments.isEmpty()) return false;
            
            boolean found = false;
            // Use entrySet() for Object2IntMap
            for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
                // Registered names carry a namespace, such as minecraft:mending. If there is no
                // colon, indexOf gives -1, so substring starts at 0 and the whole name is
                // compared.
                String regName = entry.getKey().getRegisteredName();
                int level = entry.getIntValue();
                
                // The key must equal the registered name's path, ignoring case, so "protection"
                // does not also take fire_protection, blast_protection or projectile_protection.
                if (regName != null && regName.substring(regName.indexOf(':') + 1).equalsIgnoreCase(enchantmentKey)) {
                    // A weaker level of the right enchantment does not stop the loop. For example,
                    // with minLevel 3 an Unbreaking II entry is skipped and later entries are
                    // still checked.
                    if (level >= minLevel) {
                        found = true;
                        break;
                    }
                }
            }
            
            if (!found) return false;

            return getEmeraldCost(offer) <= maxEmeraldPrice;
        } else if (costItem != null && resultItem == Items.EMERALD) {
            ItemStack cost = offer.getCostA();
            if (cost.is(costItem)) {
                if (targetCostCount > 0 && cost.getCount() > targetCostCount) {
                   return false;
                }
                // No emerald price limit applies on this path; the result only has to be emeralds.
                return offer.getResult().is(Items.EMERALD);
            }
            return false;
        } else if (resultItem != null && offer.getResult().is(resultItem)) {
            return getEmeraldCost(offer) <= maxEmeraldPrice;
        }
        return false;
    }

    /**
     * Adds up emeralds across both cost slots and ignores other items. An offer of 10 emeralds
     * plus a book costs 10, and an offer with no emeralds costs 0, which passes any limit of zero
     * or more.
     */
    private int getEmeraldCost(MerchantOffer offer) {
        int cost = 0;
        if (offer.getCostA().is(Items.EMERALD)) {
            cost += offer.getCostA().getCount();
        }
        if (offer.getCostB().is(Items.EMERALD)) {
            cost += offer.getCostB().getCount();
        }
        return cost;
    }
}
