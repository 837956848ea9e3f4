// Host stand-in (Minecraft): draws nothing; keeps each drawn line so a host can print it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void drawString(Font font, String text, int x, int y, int color) { lines.add(text); }
}
