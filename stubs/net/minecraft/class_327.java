// Stand-in for the game client: the text renderer, an AWT font.
package net.minecraft;

import java.awt.Font;

public class class_327 {
    public final Font font = new Font(Font.MONOSPACED, Font.PLAIN, 10);
}
