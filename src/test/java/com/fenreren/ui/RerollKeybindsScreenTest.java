/*
 * Tests the keybinding screen opened from the picker's Keybinds button. Clicking a key's button
 * arms that row, and the next key or mouse press binds it, while Escape during arming unbinds it.
 * Reset brings back the default, keys shared by two rows show red, and the ModMenu factory opens
 * the screen above ModMenu's own.
 */
package com.fenreren.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.FenreRen;
import com.fenreren.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RerollKeybindsScreenTest {
    private TestGame game;

    @BeforeEach
    void openFromPicker() throws Exception {
        game = new TestGame();
        game.run("key 86", "tick 2", "click Keybinds");
        assertInstanceOf(RerollKeybindsScreen.class, game.screen());
    }

    private String openKeyLabel() {
        // The first key button is the open key's row.
        return game.screen().children().get(0).getMessage().getString();
    }

    @Test
    void keyPressBindsTheArmedMappingAndEscapeUnbinds() {
        game.run("click V");
        // The armed row shows a placeholder until a press arrives.
        assertEquals("§e> ??? <", openKeyLabel());
        game.run("key 79");
        // Code 79 is printable, so its label is its own character.
        assertEquals("O", openKeyLabel());

        // Closed back out of both screens, the new key opens the picker.
        game.run("key 256", "key 256", "key 79", "tick 2");
        assertInstanceOf(RerollScreen.class, game.screen());

        // Arming the row again and pressing Escape clears the binding instead of leaving the
        // screen.
        game.run("click Keybinds", "click O", "key 256");
        assertEquals("Not Bound", openKeyLabel());
    }

    @Test
    void clickAfterArmingBindsAMouseButton() {
        game.run("click V", "mouse 1");
        // Mouse buttons are shown one higher than their code.
        assertEquals("Mouse 2", openKeyLabel());
    }

    @Test
    void resetRestoresTheDefaultAndIsInactiveThere() {
        assertFalse(game.button("Reset", 0).active);
        game.run("click V", "key 79");
        assertTrue(game.button("Reset", 0).active);
        game.run("click Reset");
        assertEquals("V", openKeyLabel());
        assertFalse(game.button("Reset", 0).active);
    }

    @Test
    void keySharedWithAnotherMappingShowsRed() {
        game.run("click X", "key 86");
        // Binding the X row to 86, the open key's code, marks both rows, while child 4 shares with
        // neither.
        assertTrue(openKeyLabel().startsWith("§c"));
        assertTrue(game.screen().children().get(2).getMessage().getString().startsWith("§c"));
        assertFalse(game.screen().children().get(4).getMessage().getString().startsWith("§c"));
    }

    @Test
    void modMenuFactoryOpensItOverModMenusScreen() {
        Screen modMenu = new Screen(Component.literal("Mods")) { };
        Minecraft.getInstance().setScreenAndShow(modMenu);
        game.run("modmenu");
        assertInstanceOf(RerollKeybindsScreen.class, game.screen());
        // Done hands back the exact screen that was open when the factory ran.
        game.run("click Done");
        assertSame(modMenu, game.screen());
    }
}
