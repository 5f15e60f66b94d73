/*
 * Client initializer that registers a key binding on the L key under a category built from the mod
 * id, then polls it at the end of every client tick and opens a new 2048 screen when it reports a
 * press. Registration has to happen before the tick callback first runs, because the tick lambda
 * reads the static keyBinding.
 */
package zaldatro.lachymod.net;

import zaldatro.lachymod.net.screens.GameScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class GameClient implements ClientModInitializer {
    /**
     * Null until register runs; the tick callback dereferences it, so the lambda is registered
     * only after register.
     */
    private static class_304 keyBinding;
    @Override
    public void onInitializeClient() {
        GameClient.register();

        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            // The loop body runs once for each true result of method_1436, so several queued
            // presses open the screen several times.
            while (keyBinding.method_1436()) {
                client.method_1507(new GameScreen());
            }
        });
    }

    /**
     * Static final, so it is built at class load, before register reads it, from the mod id
     * namespace and the path "open2048".
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(Game.MOD_ID, "open2048"));

    public static void register() {
        keyBinding = KeyBindingHelper.registerKeyBinding(new class_304("key.lachymod.spook", class_3675.class_307.field_1668, GLFW.GLFW_KEY_L, CATEGORY));
    }
}
