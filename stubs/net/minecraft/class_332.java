// Stand-in for the game client: a draw context that paints onto an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** Draws the text with its top at y. */
    public void method_51433(class_327 renderer, String text, int x, int y, int argb, boolean shadow) {
        graphics.setFont(renderer.font);
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text, x, y + graphics.getFontMetrics().getAscent());
    }
}
