// Stand-in for Minecraft's net.minecraft.world.level.Level: a flat world, solid below y 64.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final int GROUND_TOP = 63;

    /** Only the blocks that differ from the flat world. */
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public boolean isClientSide() {
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState ground = (pos.y() <= GROUND_TOP ? Blocks.STONE : Blocks.AIR).defaultBlockState();
        return blocks.getOrDefault(pos, ground);
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public void addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
    }

    public Iterable<Entity> entitiesForRendering() {
        return entities;
    }

    /** One tick of every entity; those removed on the way leave the world after it. */
    public void tickEntities() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
