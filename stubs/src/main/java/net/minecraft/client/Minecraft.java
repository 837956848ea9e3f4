// Host stand-in (Minecraft): the client, its player, level and the entity under the crosshair.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public Player player;
    public Level level;
    public Entity crosshairPickEntity;

    public static Minecraft getInstance() { return INSTANCE; }
}
