/*
 * Carries a trainer entity's id and its Pokémon team as a custom network payload. The codec writes
 * the id, then the team size, then each Pokémon with every update field, and decode reads them
 * back in that same order.
 */
package com.fenravo.network;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TrainerInfoResponsePacket(int entityId, List<Pokemon> team) implements CustomPacketPayload {

    /**
     * Identifies this payload by the fenravo:trainer_info_response id, so both sides must register
     * the same type.
     */
    public static final Type<TrainerInfoResponsePacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("fenravo", "trainer_info_response"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TrainerInfoResponsePacket> STREAM_CODEC =
            CustomPacketPayload.codec(TrainerInfoResponsePacket::encode, TrainerInfoResponsePacket::decode);

    private static void encode(TrainerInfoResponsePacket packet, RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(packet.entityId());
        buf.writeVarInt(packet.team().size());
        for (Pokemon mon : packet.team()) {
            // EnumUpdateType.ALL writes the full Pokémon state, which PokemonFactory.create reads
            // back on decode.
            mon.writeToByteBuffer(buf, EnumUpdateType.ALL);
        }
    }

    private static TrainerInfoResponsePacket decode(RegistryFriendlyByteBuf buf) {
        int entityId = buf.readVarInt();
        int teamSize = buf.readVarInt();
        // The count read here becomes the list capacity, so a negative value makes ArrayList
        // throw.
        List<Pokemon> team = new ArrayList<>(teamSize);
        for (int i = 0; i < teamSize; i++) {
            team.add(PokemonFactory.create(buf));
        }
        return new TrainerInfoResponsePacket(entityId, team);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
