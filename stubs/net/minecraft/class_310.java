// Stand-in for the game client: the open screen, key handling and the end of a tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final int width = 400, height = 240;
    public final class_327 field_1772 = new class_327();
    public final List<class_304> keyBindings = new ArrayList<>();
    public class_437 screen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens the screen at the window's size; null closes the open one. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.field_22789 = width;
        screen.field_22790 = height;
        screen.method_25426();
    }

    /** The open screen takes the key; with none open, it is a press for each binding on it. */
    public void pressKey(int key) {
        if (screen != null) {
            screen.method_25404(new class_11908(key));
            return;
        }
        for (class_304 binding : keyBindings) {
            if (binding.code == key) binding.presses++;
        }
    }

    public void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
            listener.onEndTick(this);
        }
    }
}
