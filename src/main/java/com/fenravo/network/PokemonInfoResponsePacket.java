package com.fenravo.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server->client: server-resolved Pokemon info for the requested entity. */
public record PokemonInfoResponsePacket(
    int entityId,
    String natureName,
    String abilityName,
    String ivsCsv,      // comma-separated
    String evsCsv,      // comma-separated
    String movesJoined, // '|'-separated
    String heldItemId,  // registry id of the held item, e.g. "pixelmon:sitrus_berry", or "" when holding nothing
    int estimatedBossBattleLevel // (int) (highestPartyLevel * levelMultiplier) + extraLevels of the requester's party; -1 for a non-boss or when the server had no party to base the estimate on
) implements CustomPacketPayload {
    public static final Type<PokemonInfoResponsePacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("fenravo", "pokemon_info_response"));

    public static final StreamCodec<RegistryFriendlyByteBuf, PokemonInfoResponsePacket> STREAM_CODEC =
        CustomPacketPayload.codec(PokemonInfoResponsePacket::encode, PokemonInfoResponsePacket::decode);

    private static void encode(PokemonInfoResponsePacket msg, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(msg.entityId());
        buf.writeUtf(msg.natureName());
        buf.writeUtf(msg.abilityName());
        buf.writeUtf(msg.ivsCsv());
        buf.writeUtf(msg.evsCsv());
        buf.writeUtf(msg.movesJoined());
        buf.writeUtf(msg.heldItemId());
        buf.writeVarInt(msg.estimatedBossBattleLevel());
    }

    private static PokemonInfoResponsePacket decode(RegistryFriendlyByteBuf buf) {
        int entityId = buf.readVarInt();
        String natureName = buf.readUtf();
        String abilityName = buf.readUtf();
        String ivsCsv = buf.readUtf();
        String evsCsv = buf.readUtf();
        String movesJoined = buf.readUtf();
        String heldItemId = buf.readUtf();
        int estimatedBossBattleLevel = buf.readVarInt();
        return new PokemonInfoResponsePacket(entityId, natureName, abilityName, ivsCsv, evsCsv, movesJoined, heldItemId, estimatedBossBattleLevel);
    }

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
