// Stand-in for Minecraft's net.minecraft.client.input.KeyEvent: a key press by GLFW key code.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    public boolean isEscape() {
        return key == 256;
    }
}
