package com.fenreren;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;

/**
 * A new stand-in game with the mod loaded from fabric.mod.json, driven by the start's own commands.
 */
public final class TestGame {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Main main;

    public TestGame() throws Exception {
        main = new Main(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Runs the commands and returns what they printed; a command the start refuses fails the test. */
    public String run(String... commands) {
        output.reset();
        for (String command : commands) main.run(command);
        String printed = output.toString(StandardCharsets.UTF_8);
        if (printed.contains("bad command") || printed.contains("unknown command")) {
            throw new AssertionError(printed);
        }
        return printed;
    }

    public Screen screen() {
        return Minecraft.getInstance().gui.screen();
    }

    /** The nth (from 0) button of the open screen whose plain label holds the text. */
    public Button button(String text, int nth) {
        return screen().children().stream()
                .filter(button -> button.getMessage().getString().replaceAll("§.", "").contains(text))
                .skip(nth).findFirst().orElseThrow(() -> new AssertionError("no button " + text));
    }

    public void press(String text, int nth) {
        Button button = button(text, nth);
        screen().mouseClicked(new MouseButtonEvent(button.getX() + 1, button.getY() + 1, 0), false);
    }
}
