// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode: breaks, places, right-clicks.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Fabric's AttackBlockCallback, then the stand-in breaks the block at once and drops its item. */
    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        Level level = minecraft.level;
        InteractionResult result = AttackBlockCallback.EVENT.invoker().interact(minecraft.player, level, InteractionHand.MAIN_HAND, pos, face);
        BlockState state = level.getBlockState(pos);
        if (result != InteractionResult.PASS || state.isAir()) return false;
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        // The drop is the block's own item with no loot table, and it appears at once on the
        // client, while in the game the server decides drops.
        ItemStack drop = new ItemStack(Item.byBlock(state.getBlock()));
        if (!drop.isEmpty()) level.addFreshEntity(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, drop));
        return true;
    }

    public boolean continueDestroyBlock(BlockPos pos, Direction face) {
        return startDestroyBlock(pos, face);
    }

    /** Places the held block item on the clicked block; the stand-in places on top faces only. */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        Level level = minecraft.level;
        ItemStack held = player.getInventory().getSelectedItem();
        BlockPos target = hit.getBlockPos().above();
        if (!(held.getItem() instanceof BlockItem item) || hit.getDirection() != Direction.UP
                || level.getBlockState(hit.getBlockPos()).isAir() || !level.getBlockState(target).isAir()) {
            return InteractionResult.FAIL;
        }
        level.setBlockAndUpdate(target, item.getBlock().defaultBlockState());
        // One item is used up in every game mode, while the game keeps creative stacks whole.
        held.shrink(1);
        return InteractionResult.SUCCESS;
    }

    /** Fabric's UseEntityCallback, then a villager with trades opens its trade screen. */
    public InteractionResult interact(Player player, Entity entity, EntityHitResult hit, InteractionHand hand) {
        InteractionResult result = UseEntityCallback.EVENT.invoker().interact(player, minecraft.level, hand, entity, hit);
        if (result != InteractionResult.PASS || !(entity instanceof Villager villager) || villager.getOffers().isEmpty()) return result;
        minecraft.setScreenAndShow(new MerchantScreen(new MerchantMenu(villager.getOffers())));
        return InteractionResult.SUCCESS;
    }
}
