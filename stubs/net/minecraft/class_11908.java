// Stand-in for the game client: a key input, as a GLFW key code.
package net.minecraft;

public record class_11908(int key) {
    public int method_74228() {
        return key;
    }
}
