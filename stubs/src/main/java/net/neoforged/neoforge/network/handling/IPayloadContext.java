// Host stand-in (NeoForge): what a payload handler knows of where the payload came from.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The sender's ServerPlayer on the server, the client's own player on the client. */
    Player player();
}
