/*
 * Sets up a client-side mod when Fabric starts it. It registers three key bindings and creates one
 * shared RerollStateMachine. It then routes villager right-clicks, block left-clicks, HUD drawing
 * and end-of-tick key presses to that machine, the HUD overlay and the reroll screen. Nothing
 * reaches the machine until onInitializeClient has registered these events. In each tick the
 * handler reads keys first and ticks the machine last, so a stop or toggle pressed in that tick is
 * already applied when the machine updates.
 */
package com.fenreren;

import com.fenreren.automation.RerollStateMachine;
import com.fenreren.config.ModConfig;
import com.fenreren.ui.RerollHudOverlay;
import com.fenreren.ui.RerollScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FenreRen implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("villager-roller");
    /**
     * Registered when the class loads, before onInitializeClient runs, so all three key mappings
     * can share it.
     */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("fenreren", "general"));

    public static KeyMapping openGuiKey;
    public static KeyMapping stopKey;
    public static KeyMapping toggleFocusKey;

    /**
     * Null until onInitializeClient runs, so getStateMachine returns null if it is called earlier
     * and the one shared instance after that.
     */
    private static RerollStateMachine stateMachine;

    @Override
    public void onInitializeClient() {
        LOGGER.info("Villager Roller initializing...");

        // Bind keys
        openGuiKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.fenreren.open",
                InputConstants.KEY_V,
                CATEGORY
        ));

        stopKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.fenreren.stop",
                InputConstants.KEY_X,
                CATEGORY
        ));

        toggleFocusKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.fenreren.toggle_focus",
                InputConstants.KEY_U,
                CATEGORY
        ));

        stateMachine = new RerollStateMachine();

        // Register Entity Interaction Event (Villager Selection)
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only the client-side copy of a villager is passed on as a selection. Returning PASS
            // leaves the click to the game's normal handling.
            if (world.isClientSide() && entity instanceof Villager villager) {
                stateMachine.onVillagerSelected(villager);
            }
            return InteractionResult.PASS;
        });

        // Register Block Attack Event (Workstation Selection)
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (world.isClientSide()) {
                // Every block the player starts to break is reported, with no filter for
                // workstations here. PASS lets the break go on as usual.
                stateMachine.onBlockAttacked(pos);
            }
            return InteractionResult.PASS;
        });

        // Status box, drawn each frame after the vanilla HUD
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("fenreren", "status"),
                (graphics, deltaTracker) -> RerollHudOverlay.render(graphics));

        // Register Client Tick for Key Consumption and State Machine updates
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // While there is no player, key handling, the focus change and the machine tick are
            // all skipped for that tick.
            if (client.player == null) return;

            // Background Focus Hack
            if (ModConfig.keepFocusedOnUnfocus && client.options != null && client.options.pauseOnLostFocus) {
                client.options.pauseOnLostFocus = false;
            }

            while (openGuiKey.consumeClick()) {
                // Each queued press opens a new RerollScreen built on the same shared machine.
                client.execute(() -> {
                    client.setScreenAndShow(new RerollScreen(stateMachine));
                });
            }

            while (stopKey.consumeClick()) {
                stateMachine.emergencyStop();
            }

            while (toggleFocusKey.consumeClick()) {
                // Each press flips the flag, so two presses in the same tick leave it where it
                // started.
                ModConfig.keepFocusedOnUnfocus = !ModConfig.keepFocusedOnUnfocus;
                if (client.player != null) {
                    String status = ModConfig.keepFocusedOnUnfocus ? "§aENABLED" : "§cDISABLED";
                    client.player.sendSystemMessage(Component.literal("§6[Villager Roller] §eBackground Focus Mode: " + status));
                    // A pitch of 1.2 sounds when the mode is enabled and 0.8 when it is disabled.
                    // The section-sign codes colour the chat text.
                    client.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, ModConfig.keepFocusedOnUnfocus ? 1.2f : 0.8f));
                }
            }

            stateMachine.tick(client);
        });
    }

    public static RerollStateMachine getStateMachine() {
        return stateMachine;
    }
}
