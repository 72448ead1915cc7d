/*
 * Exercises TradeOption.matches against hand-built MerchantOffers. Options are looked up by
 * display name in the registry. Offers use either a single cost item or, for librarian books,
 * emeralds plus a book for an enchanted book that stores one enchantment at a level. Each case
 * passes a price cap and expects a match or a miss.
 */
package com.fenreren.trade;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.Test;

class TradeOptionTest {

    private static TradeOption option(String displayName) {
        // Searches every category's options and throws if no display name is equal.
        return TradeRegistry.getCategories().stream().flatMap(category -> category.getOptions().stream())
                .filter(option -> option.getDisplayName().equals(displayName)).findFirst().orElseThrow();
    }

    private static MerchantOffer offer(int countA, Item costA, ItemStack result) {
        return new MerchantOffer(new ItemStack(costA, countA), ItemStack.EMPTY, result);
    }

    /** A librarian's book trade: emeralds and a book for an enchanted book. */
    private static MerchantOffer book(int emeralds, String enchantment, int level) {
        Object2IntOpenHashMap<Holder<Enchantment>> enchantments = new Object2IntOpenHashMap<>();
        // The holder carries only a key in the default namespace with the given path.
        enchantments.put(new Holder.Reference<>(new ResourceKey<>(Identifier.withDefaultNamespace(enchantment))), level);
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        // Stored enchantments, the component an enchanted book uses, not the one for worn items.
        book.set(DataComponents.STORED_ENCHANTMENTS, new ItemEnchantments(enchantments));
        return new MerchantOffer(new ItemStack(Items.EMERALD, emeralds), new ItemStack(Items.BOOK), book);
    }

    @Test
    void enchantedBookNeedsItsEnchantmentAtTheLevelWithinThePrice() {
        TradeOption unbreaking = option("Unbreaking III");
        assertTrue(unbreaking.matches(book(20, "unbreaking", 3), 20));
        // Level 4 passes a level III option, level 2 fails even at the loosest cap, and 21
        // emeralds is over a cap of 20.
        assertTrue(unbreaking.matches(book(20, "unbreaking", 4), 20));
        assertFalse(unbreaking.matches(book(20, "unbreaking", 2), 64));
        assertFalse(unbreaking.matches(book(21, "unbreaking", 3), 20));
        assertFalse(unbreaking.matches(book(5, "mending", 3), 64));
        // Emeralds in the second cost slot count toward the price too.
        MerchantOffer split = new MerchantOffer(new ItemStack(Items.EMERALD, 12), new ItemStack(Items.EMERALD, 12),
                book(1, "unbreaking", 3).getResult());
        // 12 + 12 = 24 emeralds: within a cap of 24, over a cap of 23.
        assertTrue(unbreaking.matches(split, 24));
        assertFalse(unbreaking.matches(split, 23));
    }

    @Test
    void enchantmentKeyIsTheWholeRegisteredPath() {
        // fire_protection ends in protection yet must not match Protection IV.
        assertFalse(option("Protection IV").matches(book(10, "fire_protection", 4), 64));
        assertTrue(option("Protection IV").matches(book(10, "protection", 4), 64));
        assertTrue(option("Sweeping Edge III").matches(book(10, "sweeping_edge", 3), 64));
    }

    @Test
    void anyEnchantedBookChecksOnlyThePrice() {
        TradeOption any = option("Any Enchanted Book");
        // 30 emeralds pass a cap of 32 and fail one of 20; a bookshelf result is no book at all.
        assertTrue(any.matches(book(30, "thorns", 1), 32));
        assertFalse(any.matches(book(30, "thorns", 1), 20));
        assertFalse(any.matches(offer(1, Items.EMERALD, new ItemStack(Items.BOOKSHELF)), 64));
    }

    @Test
    void sellTradeCapsTheCountOfItsCostItem() {
        TradeOption paper = option("24 Paper -> 1 Emerald");
        // 24 is the most paper this option allows, so 25 paper misses, and so do sticks in place
        // of paper.
        assertTrue(paper.matches(offer(24, Items.PAPER, new ItemStack(Items.EMERALD)), 64));
        assertFalse(paper.matches(offer(25, Items.PAPER, new ItemStack(Items.EMERALD)), 64));
        assertFalse(paper.matches(offer(24, Items.STICK, new ItemStack(Items.EMERALD)), 64));
    }

    @Test
    void buyTradeMatchesItsResultWithinThePrice() {
        TradeOption bookshelf = option("1 Emerald -> 1 Bookshelf");
        // 9 emeralds fit a cap of 10 but not 8, and a paper result is the wrong item.
        assertTrue(bookshelf.matches(offer(9, Items.EMERALD, new ItemStack(Items.BOOKSHELF)), 10));
        assertFalse(bookshelf.matches(offer(9, Items.EMERALD, new ItemStack(Items.BOOKSHELF)), 8));
        assertFalse(bookshelf.matches(offer(1, Items.EMERALD, new ItemStack(Items.PAPER)), 64));
    }
}
