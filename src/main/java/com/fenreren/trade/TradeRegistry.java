/*
 * Builds the fixed catalogue of workstations and trade targets once, when the class is first
 * loaded. Thirteen categories are added in a set order, each pairing a workstation item and block
 * with its options. getCategories exposes them in that same order. Option lists keep insertion
 * order, so the librarian's books come before its two item trades. Matching depends only on an
 * option's own fields, so an option listed under two workstations behaves the same in both.
 */
package com.fenreren.trade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class TradeRegistry {
    /**
     * Filled only by the static block below. The same list backs every view that getCategories
     * returns.
     */
    private static final List<TradeCategory> CATEGORIES = new ArrayList<>();

    static {
        // Librarian
        TradeCategory librarian = new TradeCategory("Lectern (Librarian)", Items.LECTERN, Blocks.LECTERN);
        // The second argument is the enchantment's registered name without its namespace, and
        // the third is the minimum level. The display name is only a label.
        librarian.addOption(new TradeOption("Mending", "mending", 1));
        librarian.addOption(new TradeOption("Unbreaking III", "unbreaking", 3));
        librarian.addOption(new TradeOption("Efficiency V", "efficiency", 5));
        librarian.addOption(new TradeOption("Sharpness V", "sharpness", 5));
        librarian.addOption(new TradeOption("Fortune III", "fortune", 3));
        librarian.addOption(new TradeOption("Silk Touch", "silk_touch", 1));
        librarian.addOption(new TradeOption("Protection IV", "protection", 4));
        librarian.addOption(new TradeOption("Feather Falling IV", "feather_falling", 4));
        librarian.addOption(new TradeOption("Looting III", "looting", 3));
        librarian.addOption(new TradeOption("Infinity", "infinity", 1));
        librarian.addOption(new TradeOption("Power V", "power", 5));
        librarian.addOption(new TradeOption("Flame", "flame", 1));
        librarian.addOption(new TradeOption("Fire Aspect II", "fire_aspect", 2));
        librarian.addOption(new TradeOption("Sweeping Edge III", "sweeping_edge", 3));
        librarian.addOption(new TradeOption("Thorns III", "thorns", 3));
        librarian.addOption(new TradeOption("Depth Strider III", "depth_strider", 3));
        librarian.addOption(new TradeOption("Frost Walker II", "frost_walker", 2));
        librarian.addOption(new TradeOption("Respiration III", "respiration", 3));
        librarian.addOption(new TradeOption("Aqua Affinity", "aqua_affinity", 1));
        librarian.addOption(new TradeOption("Soul Speed III", "soul_speed", 3));
        librarian.addOption(new TradeOption("Swift Sneak III", "swift_sneak", 3));
        librarian.addOption(new TradeOption("Quick Charge III", "quick_charge", 3));
        librarian.addOption(new TradeOption("Multishot", "multishot", 1));
        librarian.addOption(new TradeOption("Piercing IV", "piercing", 4));
        librarian.addOption(new TradeOption("Riptide III", "riptide", 3));
        librarian.addOption(new TradeOption("Loyalty III", "loyalty", 3));
        librarian.addOption(new TradeOption("Channeling", "channeling", 1));
        librarian.addOption(new TradeOption("Breach IV", "breach", 4));
        librarian.addOption(new TradeOption("Density V", "density", 5));
        librarian.addOption(new TradeOption("Wind Burst III", "wind_burst", 3));
        // With the key "any", matches accepts any enchanted book within the price limit, so the
        // level 1 given here is never checked.
        librarian.addOption(new TradeOption("Any Enchanted Book", "any", 1));
        // Emerald result with paper as the cost: this matches a trade that pays emeralds for at
        // most 24 paper in its first cost slot.
        librarian.addOption(new TradeOption("24 Paper -> 1 Emerald", Items.EMERALD, Items.PAPER, 24));
        // Bookshelf result: this matches any offer selling bookshelves within the caller's emerald
        // limit. The 9 is stored, but matches does not read it for this kind of option.
        librarian.addOption(new TradeOption("1 Emerald -> 1 Bookshelf", Items.BOOKSHELF, Items.EMERALD, 9));
        CATEGORIES.add(librarian);

        // Fletcher
        TradeCategory fletcher = new TradeCategory("Fletching Table (Fletcher)", Items.FLETCHING_TABLE, Blocks.FLETCHING_TABLE);
        // Both fletcher emerald trades cap the cost count, at 32 sticks and 26 flint. An offer
        // asking 30 sticks passes and one asking 34 fails.
        fletcher.addOption(new TradeOption("32 Sticks -> 1 Emerald", Items.EMERALD, Items.STICK, 32));
        // Arrow result: the 16 in the label is not compared. The offer only has to sell arrows
        // within the emerald limit.
        fletcher.addOption(new TradeOption("1 Emerald -> 16 Arrows", Items.ARROW, Items.EMERALD, 1));
        fletcher.addOption(new TradeOption("26 Flint -> 1 Emerald", Items.EMERALD, Items.FLINT, 26));
        CATEGORIES.add(fletcher);

        // Farmer
        TradeCategory farmer = new TradeCategory("Composter (Farmer)", Items.COMPOSTER, Blocks.COMPOSTER);
        // Each crop sale is its own option with its own cap. A target of 20 wheat accepts an offer
        // of 20 or fewer but not 21.
        farmer.addOption(new TradeOption("20 Wheat -> 1 Emerald", Items.EMERALD, Items.WHEAT, 20));
        farmer.addOption(new TradeOption("26 Potatoes -> 1 Emerald", Items.EMERALD, Items.POTATO, 26));
        farmer.addOption(new TradeOption("22 Carrots -> 1 Emerald", Items.EMERALD, Items.CARROT, 22));
        farmer.addOption(new TradeOption("15 Beetroots -> 1 Emerald", Items.EMERALD, Items.BEETROOT, 15));
        // Bread is a buying option, judged by the caller's emerald limit rather than the 1 given
        // here.
        farmer.addOption(new TradeOption("1 Emerald -> 6 Bread", Items.BREAD, Items.EMERALD, 1));
        CATEGORIES.add(farmer);

        // Armorer
        TradeCategory armorer = new TradeCategory("Blast Furnace (Armorer)", Items.BLAST_FURNACE, Blocks.BLAST_FURNACE);
        // The same coal sale is added again under the toolsmith and weaponsmith as separate
        // objects with equal fields, so all three match the same offers.
        armorer.addOption(new TradeOption("15 Coal -> 1 Emerald", Items.EMERALD, Items.COAL, 15));
        // Each armour purchase only requires the named iron piece as the result plus the emerald
        // limit. The counts in the labels and in the last argument are not compared.
        armorer.addOption(new TradeOption("5 Emeralds -> Iron Helmet", Items.IRON_HELMET, Items.EMERALD, 5));
        armorer.addOption(new TradeOption("9 Emeralds -> Iron Chestplate", Items.IRON_CHESTPLATE, Items.EMERALD, 9));
        armorer.addOption(new TradeOption("7 Emeralds -> Iron Leggings", Items.IRON_LEGGINGS, Items.EMERALD, 7));
        armorer.addOption(new TradeOption("4 Emeralds -> Iron Boots", Items.IRON_BOOTS, Items.EMERALD, 4));
        CATEGORIES.add(armorer);

        // Toolsmith
        TradeCategory toolsmith = new TradeCategory("Smithing Table (Toolsmith)", Items.SMITHING_TABLE, Blocks.SMITHING_TABLE);
        toolsmith.addOption(new TradeOption("15 Coal -> 1 Emerald", Items.EMERALD, Items.COAL, 15));
        // The iron axe appears again under the weaponsmith with a different count. Only the result
        // item and the emerald limit are checked, so both options match the same offers.
        toolsmith.addOption(new TradeOption("1 Emerald -> Iron Axe", Items.IRON_AXE, Items.EMERALD, 1));
        toolsmith.addOption(new TradeOption("1 Emerald -> Iron Shovel", Items.IRON_SHOVEL, Items.EMERALD, 1));
        toolsmith.addOption(new TradeOption("1 Emerald -> Iron Pickaxe", Items.IRON_PICKAXE, Items.EMERALD, 1));
        toolsmith.addOption(new TradeOption("1 Emerald -> Iron Hoe", Items.IRON_HOE, Items.EMERALD, 1));
        CATEGORIES.add(toolsmith);

        // Weaponsmith
        TradeCategory weaponsmith = new TradeCategory("Grindstone (Weaponsmith)", Items.GRINDSTONE, Blocks.GRINDSTONE);
        weaponsmith.addOption(new TradeOption("15 Coal -> 1 Emerald", Items.EMERALD, Items.COAL, 15));
        weaponsmith.addOption(new TradeOption("3 Emeralds -> Iron Sword", Items.IRON_SWORD, Items.EMERALD, 3));
        weaponsmith.addOption(new TradeOption("2 Emeralds -> Iron Axe", Items.IRON_AXE, Items.EMERALD, 2));
        CATEGORIES.add(weaponsmith);

        // Butcher
        TradeCategory butcher = new TradeCategory("Smoker (Butcher)", Items.SMOKER, Blocks.SMOKER);
        // Butcher sales cap the cost item at 14 chicken, 7 porkchop and 4 rabbit. With the cap of
        // 4, an offer asking 5 rabbit fails.
        butcher.addOption(new TradeOption("14 Raw Chicken -> 1 Emerald", Items.EMERALD, Items.CHICKEN, 14));
        butcher.addOption(new TradeOption("7 Raw Porkchop -> 1 Emerald", Items.EMERALD, Items.PORKCHOP, 7));
        butcher.addOption(new TradeOption("4 Raw Rabbit -> 1 Emerald", Items.EMERALD, Items.RABBIT, 4));
        // Cooked chicken purchase: the stack size in the label is not compared, only the result
        // item.
        butcher.addOption(new TradeOption("1 Emerald -> 5 Cooked Chicken", Items.COOKED_CHICKEN, Items.EMERALD, 1));
        CATEGORIES.add(butcher);

        // Cleric
        TradeCategory cleric = new TradeCategory("Brewing Stand (Cleric)", Items.BREWING_STAND, Blocks.BREWING_STAND);
        // The cap of 32 accepts a rotten flesh offer of any count up to 32.
        cleric.addOption(new TradeOption("32 Rotten Flesh -> 1 Emerald", Items.EMERALD, Items.ROTTEN_FLESH, 32));
        cleric.addOption(new TradeOption("1 Emerald -> 2 Redstone Dust", Items.REDSTONE, Items.EMERALD, 1));
        CATEGORIES.add(cleric);

        // Fisherman
        TradeCategory fisherman = new TradeCategory("Barrel (Fisherman)", Items.BARREL, Blocks.BARREL);
        // Cod and salmon sales are checked separately, each against its own cap.
        fisherman.addOption(new TradeOption("20 Raw Cod -> 1 Emerald", Items.EMERALD, Items.COD, 20));
        fisherman.addOption(new TradeOption("15 Raw Salmon -> 1 Emerald", Items.EMERALD, Items.SALMON, 15));
        // The campfire purchase passes only if both cost slots together hold no more emeralds than
        // the caller's limit. The 6 here does not take part in that check.
        fisherman.addOption(new TradeOption("6 Emeralds -> 1 Campfire", Items.CAMPFIRE, Items.EMERALD, 6));
        CATEGORIES.add(fisherman);

        // Cartographer
        TradeCategory cartographer = new TradeCategory("Cartography Table (Cartographer)", Items.CARTOGRAPHY_TABLE, Blocks.CARTOGRAPHY_TABLE);
        // Equal to the librarian's paper sale, so one paper offer matches the option in either
        // category.
        cartographer.addOption(new TradeOption("24 Paper -> 1 Emerald", Items.EMERALD, Items.PAPER, 24));
        // Blank map purchase: the offer's result must be Items.MAP.
        cartographer.addOption(new TradeOption("7 Emeralds -> 1 Blank Map", Items.MAP, Items.EMERALD, 7));
        CATEGORIES.add(cartographer);

        // Leatherworker
        TradeCategory leatherworker = new TradeCategory("Cauldron (Leatherworker)", Items.CAULDRON, Blocks.CAULDRON);
        // A leather sale capped at 6, followed by two leather armour purchases judged by result
        // item and emerald limit.
        leatherworker.addOption(new TradeOption("6 Leather -> 1 Emerald", Items.EMERALD, Items.LEATHER, 6));
        leatherworker.addOption(new TradeOption("7 Emeralds -> Leather Pants", Items.LEATHER_LEGGINGS, Items.EMERALD, 7));
        leatherworker.addOption(new TradeOption("5 Emeralds -> Leather Tunic", Items.LEATHER_CHESTPLATE, Items.EMERALD, 5));
        CATEGORIES.add(leatherworker);

        // Mason
        TradeCategory mason = new TradeCategory("Stonecutter (Mason)", Items.STONECUTTER, Blocks.STONECUTTER);
        // A clay ball sale capped at 10. The brick purchase after it needs bricks as the offer's
        // result.
        mason.addOption(new TradeOption("10 Clay Balls -> 1 Emerald", Items.EMERALD, Items.CLAY_BALL, 10));
        mason.addOption(new TradeOption("1 Emerald -> 10 Bricks", Items.BRICK, Items.EMERALD, 1));
        CATEGORIES.add(mason);

        // Shepherd
        TradeCategory shepherd = new TradeCategory("Loom (Shepherd)", Items.LOOM, Blocks.LOOM);
        // The cost item is the white wool item, so an offer asking for wool of another colour does
        // not match.
        shepherd.addOption(new TradeOption("18 White Wool -> 1 Emerald", Items.EMERALD, Items.WOOL.white(), 18));
        // The shears purchase is judged like the other item results.
        shepherd.addOption(new TradeOption("2 Emeralds -> 1 Shears", Items.SHEARS, Items.EMERALD, 2));
        CATEGORIES.add(shepherd);
    }

    /**
     * Returns a read-only view, so adding or removing categories through it throws
     * UnsupportedOperationException. Each category's option list can still be changed through
     * getOptions.
     */
    public static List<TradeCategory> getCategories() {
        return Collections.unmodifiableList(CATEGORIES);
    }
}
