// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: 36 slots, the first 9 the hotbar.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Merges stacks of the same item with no stack-size cap and has no armour or offhand slots, unlike
 * the game's Inventory.
 */
public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public static int getSelectionSize() {
        return 9;
    }

    public ItemStack getItem(int slot) { return items[slot]; }
    public ItemStack getSelectedItem() { return items[selected]; }
    public void setSelectedSlot(int slot) { this.selected = slot; }

    public int countItem(Item item) {
        return Arrays.stream(items).filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /** Joins a stack of the same item, else takes the first empty slot; false when full. */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].is(stack.getItem())) {
                items[slot].grow(stack.getCount());
                return true;
            }
        }
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].isEmpty()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
