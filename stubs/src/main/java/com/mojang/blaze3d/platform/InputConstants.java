// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants: keys and mouse buttons.
package com.mojang.blaze3d.platform;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final int KEY_U = 85;
    public static final int KEY_V = 86;
    public static final int KEY_X = 88;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public static Key getKey(KeyEvent event) {
        return Type.KEYSYM.getOrCreate(event.key());
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    /** A keyboard key (by GLFW key code) or a mouse button; equal when type and code are. */
    public record Key(Type type, int value) {
        public Component getDisplayName() {
            if (value < 0) return Component.literal("Not Bound");
            if (type == Type.MOUSE) return Component.literal("Mouse " + (value + 1));
            // Printable codes are the key's own character; the stand-in names the others by number.
            return Component.literal(value > 32 && value < 127 ? String.valueOf((char) value) : "Key " + value);
        }
    }
}
