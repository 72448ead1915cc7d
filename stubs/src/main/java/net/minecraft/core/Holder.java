// Stand-in for Minecraft's net.minecraft.core.Holder: a registered value, known by its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    String getRegisteredName();

    boolean is(ResourceKey<T> key);

    record Reference<T>(ResourceKey<T> key) implements Holder<T> {
        @Override
        public String getRegisteredName() {
            return key.identifier().toString();
        }

        @Override
        public boolean is(ResourceKey<T> other) {
            return key.equals(other);
        }
    }
}
