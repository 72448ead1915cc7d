// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: the ground and the workstations.
package net.minecraft.world.level.block;

/**
 * Holds only air, stone and the workstation blocks, none of them registered.
 */
public final class Blocks {
    public static final Block AIR = new Block("air"), STONE = new Block("stone"),
            LECTERN = new Block("lectern"), FLETCHING_TABLE = new Block("fletching_table"),
            COMPOSTER = new Block("composter"), BLAST_FURNACE = new Block("blast_furnace"),
            SMITHING_TABLE = new Block("smithing_table"), GRINDSTONE = new Block("grindstone"),
            SMOKER = new Block("smoker"), BREWING_STAND = new Block("brewing_stand"), BARREL = new Block("barrel"),
            CARTOGRAPHY_TABLE = new Block("cartography_table"), CAULDRON = new Block("cauldron"),
            STONECUTTER = new Block("stonecutter"), LOOM = new Block("loom");
}
