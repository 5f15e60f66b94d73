// Stands in for the Fabric loader and the game client: starts the mod's entrypoints from
// fabric.mod.json, presses the keys given as arguments, a client tick after each, and saves a frame
// of the open screen as screen.png.
package example;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

public class ExampleClient {
    /** Creates each main entrypoint and initialises it, then each client entrypoint. */
    public static void start() throws Exception {
        JsonObject entrypoints;
        try (Reader in = new InputStreamReader(ExampleClient.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Letters and digits stand for themselves; GLFW's key codes for them are their characters. */
    static int keyCode(String name) {
        return switch (name.toUpperCase()) {
            case "UP" -> GLFW.GLFW_KEY_UP;
            case "DOWN" -> GLFW.GLFW_KEY_DOWN;
            case "LEFT" -> GLFW.GLFW_KEY_LEFT;
            case "RIGHT" -> GLFW.GLFW_KEY_RIGHT;
            case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
            default -> Character.toUpperCase(name.charAt(0));
        };
    }

    public static void main(String[] args) throws Exception {
        start();
        class_310 client = class_310.method_1551();
        for (String key : args) {
            client.pressKey(keyCode(key));
            client.tick();
        }
        if (client.screen == null) {
            System.out.println("No screen is open.");
            return;
        }
        BufferedImage image = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_ARGB);
        class_332 graphics = new class_332(image);
        // The game's backdrop behind the screen.
        graphics.method_25294(0, 0, client.width, client.height, 0xFFFFFFFF);
        client.screen.method_25394(graphics, 0, 0, 0);
        ImageIO.write(image, "png", new File("screen.png"));
        System.out.println("Saved the open screen as screen.png.");
    }
}
