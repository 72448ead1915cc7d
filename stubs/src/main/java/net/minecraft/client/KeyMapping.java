// Stand-in for Minecraft's net.minecraft.client.KeyMapping: a named, rebindable key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    /** By name, so a mapping made again under the same name replaces the old one. */
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    /** The lookup from a pressed key to its mappings, rebuilt by resetMapping. */
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private int clickCount;
    private boolean isDown;

    public KeyMapping(String name, int keyCode, Category category) {
        this.defaultKey = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
        this.key = defaultKey;
        ALL.put(name, this);
        resetMapping();
    }

    /** A press of the key: one click for each mapping bound to it. */
    public static void click(InputConstants.Key key) {
        MAP.getOrDefault(key, List.of()).forEach(mapping -> mapping.clickCount++);
    }

    public static void resetMapping() {
        MAP.clear();
        for (KeyMapping mapping : ALL.values()) {
            MAP.computeIfAbsent(mapping.key, k -> new ArrayList<>()).add(mapping);
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public Component getTranslatedKeyMessage() { return key.getDisplayName(); }
    public boolean same(KeyMapping other) { return key.equals(other.key); }
    public void setKey(InputConstants.Key key) { this.key = key; }
    public InputConstants.Key getDefaultKey() { return defaultKey; }
    public boolean isDefault() { return key.equals(defaultKey); }
    public boolean isDown() { return isDown; }
    public void setDown(boolean down) { this.isDown = down; }

    public record Category(Identifier id) {
        public static final Category MOVEMENT = new Category(Identifier.withDefaultNamespace("movement"));

        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
