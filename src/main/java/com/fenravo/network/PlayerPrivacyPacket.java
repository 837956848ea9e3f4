/*
 * Carries one boolean from client to server saying whether this player lets others scan their
 * party as a trainer; the server handler stores it per player UUID.
 */
package com.fenravo.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client->server: this player's trainer-scan privacy preference. Server keeps it in memory only. */
public record PlayerPrivacyPacket(boolean allowBeingScannedAsTrainer) implements CustomPacketPayload {
    public static final Type<PlayerPrivacyPacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("fenravo", "player_privacy"));

    /**
     * Wire format is a single boolean; composite reads it back and rebuilds the record through its
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerPrivacyPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL, PlayerPrivacyPacket::allowBeingScannedAsTrainer,
        PlayerPrivacyPacket::new
    );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
