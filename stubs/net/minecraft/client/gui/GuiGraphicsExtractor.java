// Stand-in for Minecraft's GUI drawing: text is printed, fills draw nothing; a colour is ARGB and text whose alpha is 0 is not drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void fill(int x0, int y0, int x1, int y1, int color) {
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        if (color >>> 24 != 0) {
            System.out.println("text: " + text.getString());
        }
    }
}
