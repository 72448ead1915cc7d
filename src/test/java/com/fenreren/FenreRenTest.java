/*
 * Checks two key-driven features in a fresh TestGame. One key toggles background focus mode and
 * reports it in chat with a pitched sound; the picker key followed by Confirm makes the HUD show
 * the chosen target.
 */
package com.fenreren;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.config.ModConfig;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FenreRenTest {

    @AfterEach
    void restoreFocusMode() {
        // The toggle writes a static config field, so it is set back for the next test.
        ModConfig.keepFocusedOnUnfocus = true;
    }

    @Test
    void focusKeyFlipsBackgroundFocusWithChatAndSound() throws Exception {
        TestGame game = new TestGame();
        Minecraft client = Minecraft.getInstance();

        String off = game.run("key 85", "tick");
        assertTrue(off.contains("Background Focus Mode: DISABLED") && off.contains("(pitch 0.8)"), off);
        // Set by hand while the mode is off; the next tick must leave it alone.
        client.options.pauseOnLostFocus = true;
        game.run("tick");
        assertTrue(client.options.pauseOnLostFocus);

        String on = game.run("key 85", "tick");
        assertTrue(on.contains("Background Focus Mode: ENABLED") && on.contains("(pitch 1.2)"), on);
        // The mode is applied before keys are read, so it takes hold on the next tick.
        game.run("tick");
        assertFalse(client.options.pauseOnLostFocus);
    }

    @Test
    void hudShowsTheTargetAndFirstStepOnceConfirmed() throws Exception {
        TestGame game = new TestGame();
        // Nothing is drawn while the machine is idle.
        assertFalse(game.run("show").contains("Villager Roller"));

        game.run("key 86", "tick 2", "click Confirm");
        String hud = game.run("show");
        assertTrue(hud.contains("Target: Mending") && hud.contains("Status: [1/3] Right-click Villager"), hud);
    }
}
