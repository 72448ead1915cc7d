// Stand-in for Minecraft's net.minecraft.network.chat.Component: plain text, styled by § codes only.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
