// Stand-in for Minecraft's net.minecraft.world.item.enchantment.ItemEnchantments: enchantments and levels.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Set;

import net.minecraft.core.Holder;

/**
 * Keeps only a copy of the level map, with none of the game's lookups by enchantment.
 */
public final class ItemEnchantments {
    private final Object2IntMap<Holder<Enchantment>> enchantments;

    public ItemEnchantments(Object2IntMap<Holder<Enchantment>> enchantments) {
        this.enchantments = new Object2IntOpenHashMap<>(enchantments);
    }

    public boolean isEmpty() {
        return enchantments.isEmpty();
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return enchantments.object2IntEntrySet();
    }
}
