// Stand-in for Minecraft's net.minecraft.core.BlockPos: a block's whole-number position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos above() {
        return new BlockPos(x, y + 1, z);
    }

    public BlockPos below() {
        return new BlockPos(x, y - 1, z);
    }
}
