// Stand-in for the game client: a screen.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected int field_22789, field_22790;

    protected class_437(class_2561 title) {
    }

    protected void method_25426() {
    }

    /** Escape closes the screen; says whether the key was taken. */
    public boolean method_25404(class_11908 input) {
        if (input.method_74228() != GLFW.GLFW_KEY_ESCAPE) return false;
        class_310.method_1551().method_1507(null);
        return true;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
    }
}
