/*
 * Registers five payload types and holds the server logic behind them. A client asks about a
 * Pokemon entity or a trainer; the server looks the entity up in the requester's level and gathers
 * nature, ability, IVs, EVs, moves, held item and an estimated boss level, or a trainer's party.
 * The answer goes back only to the requester. Client-bound responses are handed to
 * ScoutClientEvents. Scans of other players consult the in-memory privacy map filled by
 * PlayerPrivacyPacket, so a preference counts only after that player's client has sent it.
 */
package com.fenravo.network;

import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.fenravo.FenraVo;
import com.fenravo.client.ScoutClientEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Payload registration and the handlers for this mod's packets. */
public final class ScoutNetworking {

    // Trainer-scan privacy preference, per player, in memory only (never persisted across
    // server restarts). Defaults to false (private) for any player that hasn't sent a preference yet.
    private static final Map<UUID, Boolean> trainerPrivacyByPlayer = new HashMap<>();

    private ScoutNetworking() {}

    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // All five payloads below are registered under this one version string.
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(
            RequestPokemonInfoPacket.TYPE,
            RequestPokemonInfoPacket.STREAM_CODEC,
            ScoutNetworking::handleRequestPokemonInfo
        );

        registrar.playToClient(
            PokemonInfoResponsePacket.TYPE,
            PokemonInfoResponsePacket.STREAM_CODEC,
            ScoutNetworking::handlePokemonInfoResponse
        );

        registrar.playToServer(
            RequestTrainerInfoPacket.TYPE,
            RequestTrainerInfoPacket.STREAM_CODEC,
            ScoutNetworking::handleRequestTrainerInfo
        );

        registrar.playToClient(
            TrainerInfoResponsePacket.TYPE,
            TrainerInfoResponsePacket.STREAM_CODEC,
            ScoutNetworking::handleTrainerInfoResponse
        );

        registrar.playToServer(
            PlayerPrivacyPacket.TYPE,
            PlayerPrivacyPacket.STREAM_CODEC,
            ScoutNetworking::handlePlayerPrivacy
        );
    }

    private static void handleRequestPokemonInfo(RequestPokemonInfoPacket packet, IPayloadContext ctx) {
        // The request is handled only when its sender is a ServerPlayer; otherwise it is dropped
        // without a reply.
        if (!(ctx.player() instanceof ServerPlayer serverPlayer)) return;

        // Lookup is limited to the requester's own level, so an id that resolves to nothing there
        // gives null and no response is sent.
        Entity entity = serverPlayer.level().getEntity(packet.entityId());
        if (!(entity instanceof PixelmonEntity pe)) return;
        Pokemon pokemon = pe.getPokemon();
        if (pokemon == null) return;

        // String.valueOf turns a missing nature into the text "null" instead of throwing.
        String natureName = String.valueOf(pokemon.getNature());
        String abilityName = pokemon.getAbility() != null ? pokemon.getAbility().getName() : "-";
        String ivsCsv = csvOf(pokemon.getIVs().getArray());
        String evsCsv = csvOf(pokemon.getEVs().getArray());

        StringBuilder moves = new StringBuilder();
        Moveset moveset = pokemon.getMoveset();
        if (moveset != null) {
            boolean first = true;
            // Null slots and attacks without a move are skipped, and the bar is written only
            // between names, so three moves give "Tackle|Ember|Growl".
            for (Attack attack : moveset) {
                if (attack == null || attack.getMove() == null) continue;
                if (!first) moves.append('|');
                moves.append(attack.getMove().getAttackName());
                first = false;
            }
        }

        ItemStack heldItem = pokemon.getHeldItem();
        // An empty or missing stack is sent as "".
        String heldItemId = heldItem != null && !heldItem.isEmpty()
            ? BuiltInRegistries.ITEM.getKey(heldItem.getItem()).toString()
            : "";

        // Estimate a boss's battle level from its boss tier and the requester's highest party
        // level; -1 means "not a boss, or no usable party to base an estimate on".
        int estimatedBossBattleLevel = -1;
        if (pe.isBossPokemon()) {
            BossTier bossTier = pe.getBossTier();
            PlayerPartyStorage requesterParty = StorageProxy.getPartyNow(serverPlayer);
            if (bossTier != null && requesterParty != null) {
                // Starting at -1 catches a party with no non-null member: nothing raises it, and
                // the estimate stays -1.
                int highestLevel = -1;
                for (Pokemon member : requesterParty.getAll()) {
                    if (member != null) highestLevel = Math.max(highestLevel, member.getPokemonLevel());
                }
                if (highestLevel >= 0) {
                    // The product is truncated before the extra levels are added: highest level
                    // 33, multiplier 1.5 and 5 extra levels give (int) 49.5 + 5 = 54.
                    estimatedBossBattleLevel = (int) (highestLevel * bossTier.getLevelMultiplier()) + bossTier.getExtraLevels();
                }
            }
        }

        // Diagnostic log of what the server resolved for this request.
        FenraVo.LOGGER.info(
            "[fenravo] server: entity={} ({}) nature={} ability={} ivs={} evs={} moves={} heldItem={} bossLevel={}",
            packet.entityId(), pe.getPokemonName(), natureName, abilityName, ivsCsv, evsCsv, moves, heldItemId, estimatedBossBattleLevel
        );

        // Optionally mark the scanned Pokemon as seen in the requester's Pokedex (never unseen).
        if (packet.markSeenInPokedex()) {
            PokedexStorage dex = PokeDexStorageProxy.getStorageNow(serverPlayer);
            // Checking hasSeen first means setSeen runs only for a Pokemon not yet seen; a missing
            // Pokedex storage skips marking but still lets the reply go out.
            if (dex != null && !dex.hasSeen(pokemon)) {
                dex.setSeen(pokemon, "fenravo:scan");
            }
        }

        // The reply echoes the requested entity id so the client can match the info to that
        // entity.
        PacketDistributor.sendToPlayer(serverPlayer, new PokemonInfoResponsePacket(
            packet.entityId(), natureName, abilityName, ivsCsv, evsCsv, moves.toString(), heldItemId, estimatedBossBattleLevel
        ));
    }

    /**
     * Joins values with commas and no spaces: {31, 0, 15} becomes "31,0,15", and an empty array
     * becomes "".
     */
    private static String csvOf(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]);
        }
        return sb.toString();
    }

    private static void handlePokemonInfoResponse(PokemonInfoResponsePacket packet, IPayloadContext ctx) {
        ScoutClientEvents.storeRevealedInfo(packet);
    }

    private static void handleRequestTrainerInfo(RequestTrainerInfoPacket packet, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer serverPlayer)) return;

        // NPCs reveal their party, other players only by opt-in, and any other entity or none gets
        // no reply.
        Entity entity = serverPlayer.level().getEntity(packet.entityId());

        List<Pokemon> team;
        String label;
        if (entity instanceof NPC npc) {
            team = collectTeam(npc.getParty());
            label = npc.getName().getString();
        } else if (entity instanceof ServerPlayer targetPlayer) {
            // A player's team is only revealed if that player has opted in.
            boolean allowed = trainerPrivacyByPlayer.getOrDefault(targetPlayer.getUUID(), false);
            // Without an opt-in the reply is still sent with an empty team, so the requester sees
            // the same result as for a player with no Pokemon; the privacy flag appears only in
            // the log label.
            team = allowed ? collectTeam(StorageProxy.getPartyNow(targetPlayer)) : List.of();
            label = targetPlayer.getGameProfile().getName() + " (player, privacy=" + allowed + ")";
        } else {
            return;
        }

        // Diagnostic log of the team size resolved server-side.
        FenraVo.LOGGER.info("[fenravo] server: trainer entity={} ({}) teamSize={}",
            packet.entityId(), label, team.size());

        PacketDistributor.sendToPlayer(serverPlayer, new TrainerInfoResponsePacket(packet.entityId(), team));
    }

    /**
     * Returns a new list of the party's non-null members in party order; a null party gives an
     * empty list, never null, so size() is safe to call.
     */
    private static List<Pokemon> collectTeam(PartyStorage party) {
        List<Pokemon> team = new ArrayList<>();
        if (party == null) return team;
        for (Pokemon p : party.getAll()) {
            if (p != null) team.add(p);
        }
        return team;
    }

    private static void handleTrainerInfoResponse(TrainerInfoResponsePacket packet, IPayloadContext ctx) {
        ScoutClientEvents.storeTrainerInfo(packet.entityId(), packet.team());
    }

    /**
     * Each packet overwrites the sender's earlier preference.
     */
    private static void handlePlayerPrivacy(PlayerPrivacyPacket packet, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer serverPlayer)) return;
        trainerPrivacyByPlayer.put(serverPlayer.getUUID(), packet.allowBeingScannedAsTrainer());
    }
}
