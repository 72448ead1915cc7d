// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: walks on the forward key, picks items up.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** Blocks a tick, about the game's walking speed. */
    private static final double WALK_SPEED = 0.2;
    /** How near, in blocks each way, a dropped item must be to be picked up. */
    private static final double PICKUP_REACH = 1.5;

    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void sendSystemMessage(Component message) {
        minecraft.print("[chat] " + message.getString());
    }

    public void closeContainer() {
        minecraft.setScreenAndShow(null);
    }

    @Override
    public void tick() {
        if (minecraft.options.keyUp.isDown()) {
            // Yaw 0 faces +Z and 90 faces -X, as in the game.
            double yaw = Math.toRadians(getYRot());
            setPos(getX() - Math.sin(yaw) * WALK_SPEED, getY(), getZ() + Math.cos(yaw) * WALK_SPEED);
        }
        for (Entity entity : level.entitiesForRendering()) {
            if (entity instanceof ItemEntity item && !item.isRemoved()
                    && Math.abs(item.getX() - getX()) <= PICKUP_REACH && Math.abs(item.getY() - getY()) <= PICKUP_REACH
                    && Math.abs(item.getZ() - getZ()) <= PICKUP_REACH && getInventory().add(item.getItem())) {
                item.discard();
            }
        }
    }
}
