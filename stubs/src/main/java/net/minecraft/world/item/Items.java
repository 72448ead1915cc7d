// Stand-in for Minecraft's net.minecraft.world.item.Items: the items the trades name.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ColorCollection;

/**
 * Makes only the items the trades name, as plain named items with no registry behind them, and
 * Item.byBlock finds the block items only after this class has loaded.
 */
public final class Items {
    public static final Item AIR = new Item("air"), EMERALD = new Item("emerald"), BOOK = new Item("book"),
            ENCHANTED_BOOK = new Item("enchanted_book"), PAPER = new Item("paper"), BOOKSHELF = new Item("bookshelf"),
            STICK = new Item("stick"), ARROW = new Item("arrow"), FLINT = new Item("flint"),
            WHEAT = new Item("wheat"), POTATO = new Item("potato"), CARROT = new Item("carrot"),
            BEETROOT = new Item("beetroot"), BREAD = new Item("bread"), COAL = new Item("coal"),
            IRON_HELMET = new Item("iron_helmet"), IRON_CHESTPLATE = new Item("iron_chestplate"),
            IRON_LEGGINGS = new Item("iron_leggings"), IRON_BOOTS = new Item("iron_boots"),
            IRON_AXE = new Item("iron_axe"), IRON_SHOVEL = new Item("iron_shovel"),
            IRON_PICKAXE = new Item("iron_pickaxe"), IRON_HOE = new Item("iron_hoe"), IRON_SWORD = new Item("iron_sword"),
            CHICKEN = new Item("chicken"), PORKCHOP = new Item("porkchop"), RABBIT = new Item("rabbit"),
            COOKED_CHICKEN = new Item("cooked_chicken"), ROTTEN_FLESH = new Item("rotten_flesh"),
            REDSTONE = new Item("redstone"), COD = new Item("cod"), SALMON = new Item("salmon"),
            CAMPFIRE = new Item("campfire"), MAP = new Item("map"), LEATHER = new Item("leather"),
            LEATHER_LEGGINGS = new Item("leather_leggings"), LEATHER_CHESTPLATE = new Item("leather_chestplate"),
            CLAY_BALL = new Item("clay_ball"), BRICK = new Item("brick"), SHEARS = new Item("shears");

    public static final Item LECTERN = new BlockItem(Blocks.LECTERN), FLETCHING_TABLE = new BlockItem(Blocks.FLETCHING_TABLE),
            COMPOSTER = new BlockItem(Blocks.COMPOSTER), BLAST_FURNACE = new BlockItem(Blocks.BLAST_FURNACE),
            SMITHING_TABLE = new BlockItem(Blocks.SMITHING_TABLE), GRINDSTONE = new BlockItem(Blocks.GRINDSTONE),
            SMOKER = new BlockItem(Blocks.SMOKER), BREWING_STAND = new BlockItem(Blocks.BREWING_STAND),
            BARREL = new BlockItem(Blocks.BARREL), CARTOGRAPHY_TABLE = new BlockItem(Blocks.CARTOGRAPHY_TABLE),
            CAULDRON = new BlockItem(Blocks.CAULDRON), STONECUTTER = new BlockItem(Blocks.STONECUTTER),
            LOOM = new BlockItem(Blocks.LOOM);

    public static final ColorCollection<Item> WOOL = new ColorCollection<>(new Item("white_wool"));
}
