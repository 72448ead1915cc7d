/*
 * Lets the user rebind the mod's three key mappings from a screen opened by the mod menu config
 * button or the trade selector. Clicking a key button stores that mapping in selectedKey and
 * rebuilds the widgets. The next key press or mouse click, caught by keyPressed or mouseClicked,
 * becomes its binding, after which the global key lookup is rebuilt and the options are saved.
 * init runs again after every change so that labels, conflict colouring and Reset enablement match
 * the current bindings.
 */
package com.fenreren.ui;

import com.mojang.blaze3d.platform.InputConstants;
import com.fenreren.FenreRen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class RerollKeybindsScreen extends Screen {

    /**
     * The screen restored by onClose, both from Done and from Escape.
     */
    private final Screen parent;
    /**
     * The mapping waiting for new input, or null when nothing is being captured. While it is
     * non-null, keyboard and mouse input become the binding instead of being handled normally.
     */
    private KeyMapping selectedKey = null;

    /**
     * The order must match the keys array in init. extractRenderState draws these at the same
     * startY and step so each label lines up with its buttons.
     */
    private static final String[] LABELS = {
        "Open Mod Menu:",
        "Emergency Stop:",
        "Toggle Background Focus:"
    };

    public RerollKeybindsScreen(Screen parent) {
        super(Component.literal("Villager Roller - Keybinds"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Button handlers call init repeatedly, so the old widgets are cleared first to avoid
        // stacking duplicates.
        clearWidgets();
        int cx = width / 2;
        int startY = 60;
        int step = 28;

        KeyMapping[] keys = { FenreRen.openGuiKey, FenreRen.stopKey, FenreRen.toggleFocusKey };

        for (int i = 0; i < keys.length; i++) {
            final KeyMapping key = keys[i];
            int y = startY + i * step;

            Component keyText;
            // The mapping being captured shows a placeholder instead of its current key.
            if (selectedKey == key) {
                keyText = Component.literal("§e> ??? <");
            } else {
                boolean conflict = false;
                // A label turns red when any other registered mapping is bound to the same input.
                // The mapping itself is skipped by identity comparison.
                if (minecraft != null && minecraft.options != null && minecraft.options.keyMappings != null) {
                    for (KeyMapping other : minecraft.options.keyMappings) {
                        if (other != key && key.same(other)) {
                            conflict = true;
                            break;
                        }
                    }
                }
                if (conflict) {
                    keyText = Component.literal("§c" + key.getTranslatedKeyMessage().getString());
                } else {
                    keyText = key.getTranslatedKeyMessage();
                }
            }

            // Key binding button
            addRenderableWidget(Button.builder(keyText, btn -> {
                selectedKey = key;
                init();
            }).bounds(cx - 10, y, 130, 20).build());

            // Reset button
            Button resetBtn = Button.builder(Component.literal("Reset"), btn -> {
                // After the default key is restored, resetMapping rebuilds the key lookup so the
                // change takes effect, and saving the options persists it.
                key.setKey(key.getDefaultKey());
                KeyMapping.resetMapping();
                if (minecraft != null && minecraft.options != null) {
                    minecraft.options.save();
                }
                init();
            }).bounds(cx + 125, y, 55, 20).build();
            // isDefault() returns true when the mapping's CURRENT key already equals its default.
            // Disable Reset if it's already at the default state.
            resetBtn.active = !key.isDefault();
            addRenderableWidget(resetBtn);
        }

        // The extra buttons go below the three rows, at 60 + 3*28 + 20 = 164.
        int bottomY = startY + keys.length * step + 20;

        // Vanilla controls screen
        addRenderableWidget(Button.builder(Component.literal("Open Game Controls / Key Binds"), btn -> {
            if (minecraft != null && minecraft.options != null) {
                // The vanilla key binds screen gets this screen as its parent, so closing it
                // returns here.
                minecraft.setScreenAndShow(new KeyBindsScreen(this, minecraft.options));
            }
        }).bounds(cx - 120, bottomY, 240, 20).build());

        // Done
        addRenderableWidget(Button.builder(Component.literal("Done"), btn -> onClose())
                .bounds(cx - 60, bottomY + 26, 120, 20).build());
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // While capturing, Escape clears the binding to UNKNOWN instead of closing the screen; any
        // other key becomes the binding.
        if (selectedKey != null) {
            if (event.isEscape()) {
                selectedKey.setKey(InputConstants.UNKNOWN);
            } else {
                // InputConstants.getKey(KeyEvent) extracts the code/scancode combo.
                selectedKey.setKey(InputConstants.getKey(event));
            }
            // The selection is cleared before init so the rebuilt button shows the new key rather
            // than the placeholder.
            selectedKey = null;
            KeyMapping.resetMapping();
            if (minecraft != null && minecraft.options != null) {
                minecraft.options.save();
            }
            init();
            return true;
        }
        // Without a capture in progress, Escape goes back to the parent through onClose.
        if (event.isEscape()) {
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The click that selects a key button arrives while selectedKey is still null and falls
        // through to super, which runs the button handler. Only the following click is captured,
        // whichever mouse button it is, and it is consumed so no widget receives it.
        if (selectedKey != null) {
            selectedKey.setKey(InputConstants.Type.MOUSE.getOrCreate(event.button()));
            selectedKey = null;
            KeyMapping.resetMapping();
            if (minecraft != null && minecraft.options != null) {
                minecraft.options.save();
            }
            init();
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void onClose() {
        if (minecraft != null) {
            minecraft.setScreenAndShow(parent);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // These layout constants repeat init's values, so both must change together or the labels
        // drift away from their buttons.
        int cx = width / 2;
        int startY = 60;
        int step = 28;

        graphics.centeredText(font, Component.literal("§l§nVillager Roller - Keybinds"), cx, 18, 0xFFFFFFFF);

        String hint = selectedKey != null
                ? "§ePress any key or mouse button to bind (ESC to unbind)"
                : "§7Click a keybind to change it, or reset to default.";
        graphics.centeredText(font, Component.literal(hint), cx, 36, 0xFFDDDDDD);

        // Panel
        int panelW = 380;
        // With three rows this is 3*28 + 14 = 98, so the panel spans y 52 to 150 around the button
        // rows.
        int panelH = LABELS.length * step + 14;
        int panelX = cx - panelW / 2;
        int panelY = startY - 8;
        graphics.fill(panelX, panelY, panelX + panelW, panelY + panelH, 0x55000000);
        graphics.outline(panelX, panelY, panelW, panelH, 0x44FFFFFF);

        for (int i = 0; i < LABELS.length; i++) {
            // The +5 offset lines the text up with the middle of each 20-pixel button row, in a
            // column left of the buttons at cx-180.
            int y = startY + i * step + 5;
            graphics.text(font, LABELS[i], cx - 180, y, 0xFFFFFFFF, true);
        }
    }
}
