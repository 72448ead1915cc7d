// Stand-in for Minecraft's net.minecraft.client.Minecraft: one player in one flat world, no window.
package net.minecraft.client;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final Level level = new Level();
    public final LocalPlayer player;
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);

    /** Where the stand-in shows what the game would draw or play: chat, sounds, screens, HUD. */
    private final PrintStream console;
    private final SoundManager soundManager = new SoundManager(this);
    private final List<Runnable> tasks = new ArrayList<>();

    public Minecraft(PrintStream console) {
        instance = this;
        this.console = console;
        this.player = new LocalPlayer(this);
        level.addFreshEntity(player);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void setScreenAndShow(Screen screen) {
        gui.setScreen(screen);
        // The size of an 854x480 window at GUI scale 2.
        if (screen != null) screen.init(this, 427, 240);
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** One client tick: queued tasks, then the world, then Fabric's end-of-tick listeners. */
    public void tick() {
        List<Runnable> queued = List.copyOf(tasks);
        tasks.clear();
        queued.forEach(Runnable::run);
        level.tickEntities();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Prints one line as the player would read it, without its § colour codes. */
    public void print(String text) {
        console.println(text.replaceAll("§.", ""));
    }
}
