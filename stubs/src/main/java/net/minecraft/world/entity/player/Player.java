// Host stand-in (Minecraft): a player, named and identified by its profile.
package net.minecraft.world.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final GameProfile profile;

    public Player(Level level, GameProfile profile) {
        super(level, profile.getName());
        this.profile = profile;
    }

    public GameProfile getGameProfile() { return profile; }

    @Override public UUID getUUID() { return profile.getId(); }
}
