// Stand-in for Minecraft's net.minecraft.world.item.Item: an item by name.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class Item {
    /** Each block's item, filled as the block items are made. */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final String name;

    public Item(String name) {
        this.name = name;
    }

    public static Item byBlock(Block block) {
        // Reading Items first makes every block item, so the map is full before the lookup.
        Item none = Items.AIR;
        return BY_BLOCK.getOrDefault(block, none);
    }

    @Override
    public String toString() {
        return name;
    }
}
