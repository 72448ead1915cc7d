// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager: prints each sound played.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

/**
 * Prints each sound as a line instead of playing it, unlike the game's SoundManager.
 */
public class SoundManager {
    private final Minecraft minecraft;

    public SoundManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void play(SimpleSoundInstance sound) {
        minecraft.print("[sound] " + sound.sound().location() + " (pitch " + sound.pitch() + ")");
    }
}
