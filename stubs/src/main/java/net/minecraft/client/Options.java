// Stand-in for Minecraft's net.minecraft.client.Options: the settings the mod reads and writes.
package net.minecraft.client;

public class Options {
    public boolean pauseOnLostFocus = true;
    public final KeyMapping keyUp = new KeyMapping("key.forward", 87, KeyMapping.Category.MOVEMENT);
    public KeyMapping[] keyMappings = { keyUp };

    public void save() {
        // The stand-in keeps options in memory; the game writes them to options.txt here.
    }
}
