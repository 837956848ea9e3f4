/*
 * Client-to-server request naming an entity by its network id; the server answers with a
 * PokemonInfoResponsePacket that echoes the same id, and the flag also asks it to mark that
 * Pokemon as seen in the requester's Pokedex.
 */
package com.fenravo.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client->server: the client wants full info on this Pokemon entity, optionally marking it seen in the Pokedex. */
public record RequestPokemonInfoPacket(int entityId, boolean markSeenInPokedex) implements CustomPacketPayload {
    public static final Type<RequestPokemonInfoPacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("fenravo", "request_pokemon_info"));

    /**
     * Encoded as a VarInt id followed by a boolean, in component order, and decoded in that same
     * order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestPokemonInfoPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, RequestPokemonInfoPacket::entityId,
        ByteBufCodecs.BOOL, RequestPokemonInfoPacket::markSeenInPokedex,
        RequestPokemonInfoPacket::new
    );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
