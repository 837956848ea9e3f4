// Host stand-in (Minecraft): the GUI font; only its line height is read.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
}
