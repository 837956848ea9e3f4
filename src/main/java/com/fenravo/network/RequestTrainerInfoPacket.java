/*
 * Client-to-server request holding only an entity id; the server resolves it to an NPC or a player
 * and replies with a TrainerInfoResponsePacket for that id.
 */
package com.fenravo.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client->server: the client wants to scan this NPC/player trainer's full team. */
public record RequestTrainerInfoPacket(int entityId) implements CustomPacketPayload {
    public static final Type<RequestTrainerInfoPacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("fenravo", "request_trainer_info"));

    /**
     * The only field is a VarInt, so small ids take fewer bytes on the wire.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestTrainerInfoPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, RequestTrainerInfoPacket::entityId,
        RequestTrainerInfoPacket::new
    );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
