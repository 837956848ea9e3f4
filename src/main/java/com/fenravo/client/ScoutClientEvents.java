/*
 * Drives the client overlays from three key mappings and two static maps of shown entity ids. Each
 * tick first syncs presets and the privacy choice, then turns key presses on the entity under the
 * crosshair into opened or closed overlays; each opening stores a null entry and sends a request
 * to the server. Answers come back through storeRevealedInfo and storeTrainerInfo, which fill only
 * entries that are still open. Every frame, render rebuilds the card text from the live entity,
 * the stored answer, the bundled PokeDataIndex and the config toggles, and draws it as white lines
 * in the top-left corner.
 */
package com.fenravo.client;

import static com.fenravo.config.ScoutConfig.*;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.fenravo.data.PokeDataIndex;
import com.fenravo.data.SpeciesFieldData;
import com.fenravo.network.PlayerPrivacyPacket;
import com.fenravo.network.PokemonInfoResponsePacket;
import com.fenravo.network.RequestPokemonInfoPacket;
import com.fenravo.network.RequestTrainerInfoPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IntSummaryStatistics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * The client half: key mappings, the per-tick scan, trainer and privacy handling, the config
 * screen, and the overlay cards drawn from the server's answers and the bundled index.
 */
public final class ScoutClientEvents {

    private static final String KEY_CATEGORY = "key.categories.fenravo";
    /**
     * Default keys are V, B and N; they only become active once register hands them to
     * RegisterKeyMappingsEvent.
     */
    public static final KeyMapping SCAN_KEY = new KeyMapping("key.fenravo.scan", GLFW.GLFW_KEY_V, KEY_CATEGORY);
    public static final KeyMapping TRAINER_KEY = new KeyMapping("key.fenravo.trainer", GLFW.GLFW_KEY_B, KEY_CATEGORY);
    public static final KeyMapping CLEAR_KEY = new KeyMapping("key.fenravo.clear", GLFW.GLFW_KEY_N, KEY_CATEGORY);

    private static final String UNKNOWN = "unknown";
    /**
     * fieldCard pairs these names with species.getEVYields() by index, so the yield array is
     * expected in this HP-to-Speed order with no more than six entries.
     */
    private static final String[] STAT_NAMES = {"HP", "Attack", "Defence", "Sp. Atk", "Sp. Def", "Speed"};

    // Shown overlays by entity id, each with the server's answer (null until it arrives).
    private static final Map<Integer, PokemonInfoResponsePacket> shownPokemon = new LinkedHashMap<>();
    /**
     * Trainer overlays are keyed the same way and hold null until the team arrives; both maps are
     * LinkedHashMaps, so cards render in the order the overlays were opened.
     */
    private static final Map<Integer, List<Pokemon>> shownTrainers = new LinkedHashMap<>();
    // Hold mode: the trainer shown while the key is down.
    private static Integer heldTrainerId;
    // The privacy preference last sent; null while not in a world, so joining sends it again.
    private static Boolean lastPrivacySent;

    private ScoutClientEvents() {}

    /**
     * Key mappings go on the mod bus because RegisterKeyMappingsEvent is fired there, while the
     * per-tick and per-frame listeners go on NeoForge.EVENT_BUS; ConfigurationScreen::new gives
     * NeoForge's generic screen built from the registered config spec.
     */
    public static void register(IEventBus modBus, ModContainer container) {
        modBus.addListener(RegisterKeyMappingsEvent.class, event -> {
            event.register(SCAN_KEY);
            event.register(TRAINER_KEY);
            event.register(CLEAR_KEY);
        });
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> onClientTick());
        NeoForge.EVENT_BUS.addListener(RenderGuiEvent.Post.class, event -> render(event.getGuiGraphics()));
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /** Keeps the server's answer while that Pokemon's overlay is shown. */
    public static void storeRevealedInfo(PokemonInfoResponsePacket packet) {
        // Map.replace changes only a key that is already present, so an answer for an overlay
        // closed or cleared before it arrived is dropped instead of reopening it.
        shownPokemon.replace(packet.entityId(), packet);
    }

    /** Keeps the trainer's team while that trainer's overlay is shown. */
    public static void storeTrainerInfo(int entityId, List<Pokemon> team) {
        // As with storeRevealedInfo, replace drops a team whose overlay is no longer open; an
        // empty list is kept and later rendered as no team shown.
        shownTrainers.replace(entityId, team);
    }

    private static void onClientTick() {
        // Runs before the player check, so preset changes are handled even while no world is
        // loaded.
        tickPresetSync();
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            lastPrivacySent = null;
            return;
        }
        boolean allowBeingScanned = TRAINER_ALLOW_BEING_SCANNED.get();
        // The null check comes first so the boxed value is never unboxed while null; after that a
        // packet goes out only on a change, e.g. flipping the option mid-game sends one packet on
        // the next tick.
        if (lastPrivacySent == null || lastPrivacySent != allowBeingScanned) {
            PacketDistributor.sendToServer(new PlayerPrivacyPacket(allowBeingScanned));
            lastPrivacySent = allowBeingScanned;
        }

        // consumeClick returns true once per press queued since the last tick, so two presses on
        // the same Pokemon within one tick open and then close its overlay.
        while (SCAN_KEY.consumeClick()) {
            // A null target (nothing under the crosshair, or too far away) fails the instanceof,
            // so presses off target do nothing.
            if (targetInRange(mc) instanceof PixelmonEntity pe) {
                if (shownPokemon.containsKey(pe.getId())) shownPokemon.remove(pe.getId());
                else show(shownPokemon, pe.getId(), new RequestPokemonInfoPacket(pe.getId(), SCAN_MARK_POKEDEX_SEEN.get()));
            }
        }

        if (TRAINER_HOLD_MODE.get()) {
            // Queued clicks are still drained here; otherwise they would pile up and all fire at
            // once if hold mode were switched off later.
            while (TRAINER_KEY.consumeClick()) {
                // Hold mode reads only whether the key is down.
            }
            // A trainer is looked up only while the key is down and none is held, so the overlay
            // stays on the first trainer found even if the crosshair moves; with no trainer in
            // range the lookup repeats every tick the key stays down.
            Entity trainer = TRAINER_KEY.isDown() && heldTrainerId == null ? trainerInRange(mc) : null;
            // Trace: pressing on trainer 7 opens its overlay and sets heldTrainerId to 7, later
            // ticks with the key still down do nothing, and the first tick after release removes
            // the overlay and clears the id.
            if (!TRAINER_KEY.isDown() && heldTrainerId != null) {
                shownTrainers.remove(heldTrainerId);
                heldTrainerId = null;
            } else if (trainer != null) {
                heldTrainerId = trainer.getId();
                show(shownTrainers, heldTrainerId, new RequestTrainerInfoPacket(heldTrainerId));
            }
        } else {
            while (TRAINER_KEY.consumeClick()) {
                Entity trainer = trainerInRange(mc);
                // Presses with no NPC or other player in range are skipped; each press that finds
                // one toggles that trainer's overlay.
                if (trainer == null) continue;
                if (shownTrainers.containsKey(trainer.getId())) shownTrainers.remove(trainer.getId());
                else show(shownTrainers, trainer.getId(), new RequestTrainerInfoPacket(trainer.getId()));
            }
        }

        while (CLEAR_KEY.consumeClick()) {
            shownPokemon.clear();
            shownTrainers.clear();
            // Clearing heldTrainerId too means a trainer key still held in hold mode picks a
            // trainer again on the next tick instead of waiting for release.
            heldTrainerId = null;
        }
    }

    private static void show(Map<Integer, ?> shown, int entityId, CustomPacketPayload request) {
        // The null entry must exist before the answer arrives, since the store methods only
        // replace present keys; until then the cards show only what the client knows.
        shown.put(entityId, null);
        PacketDistributor.sendToServer(request);
    }

    private static Entity targetInRange(Minecraft mc) {
        // Callers must already have checked that mc.player is non-null; the distance in blocks is
        // compared against TOGGLE_DISTANCE.
        Entity target = mc.crosshairPickEntity;
        return target != null && mc.player.distanceTo(target) <= TOGGLE_DISTANCE.get() ? target : null;
    }

    private static Entity trainerInRange(Minecraft mc) {
        Entity target = targetInRange(mc);
        // && binds tighter than ||, so this accepts any NPC, or a Player other than the local one.
        return target instanceof NPC || target instanceof Player && target != mc.player ? target : null;
    }

    private static void render(GuiGraphics graphics) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        // Lines are rebuilt every frame, so toggle changes show at once; entries whose entity is
        // not loaded in the current level are skipped but kept, and reappear if the entity comes
        // back.
        List<String> lines = new ArrayList<>();
        shownPokemon.forEach((id, info) -> {
            if (mc.level.getEntity(id) instanceof PixelmonEntity pe) pokemonCards(mc, pe, info, lines);
        });
        shownTrainers.forEach((id, team) -> {
            Entity trainer = mc.level.getEntity(id);
            if (trainer != null) trainerCards(trainer, team, lines);
        });
        int y = 4;
        for (String line : lines) {
            // Lines stack down from (4, 4) by the font's line height, in white.
            graphics.drawString(mc.font, line, 4, y, 0xFFFFFF);
            y += mc.font.lineHeight;
        }
    }

    private static void pokemonCards(Minecraft mc, PixelmonEntity entity, PokemonInfoResponsePacket info, List<String> lines) {
        // Scan lines read the client-side entity, Analysis lines only the server answer, and Field
        // Data the bundled index plus species data; each section and each line has its own toggle.
        Pokemon pokemon = entity.getPokemon();
        Species species = pokemon.getSpecies();
        if (SCAN_SHOW_CARD.get()) {
            lines.add("[Scan] " + species.getName() + " Lv. " + pokemon.getPokemonLevel());
            if (SCAN_SHOW_GENDER.get()) lines.add("  Gender: " + pokemon.getGender());
            if (SCAN_SHOW_SHINY.get() && pokemon.isShiny()) lines.add("  * Shiny *");
            if (SCAN_SHOW_TYPE.get()) lines.add("  Type: " + join(species.getTypes()));
            if (SCAN_SHOW_HELD_ITEM.get() && info != null) {
                // An empty held item id from the server means nothing is held.
                lines.add("  Held item: " + (info.heldItemId().isEmpty() ? "none" : info.heldItemId()));
            }
            if (SCAN_SHOW_RARITY_BADGE.get()) {
                List<String> badges = new ArrayList<>();
                if (species.isLegendary()) badges.add("Legendary");
                if (species.isMythical()) badges.add("Mythical");
                if (species.isUltraBeast()) badges.add("Ultra Beast");
                if (entity.isBossPokemon()) badges.add("Boss");
                if (!badges.isEmpty()) lines.add("  Badge: " + String.join(", ", badges));
            }
        }
        // Server-read only: nothing is guessed before the answer arrives.
        if (ANALYSIS_SHOW_CARD.get() && info != null) {
            lines.add("[Analysis]");
            if (ANALYSIS_SHOW_NATURE.get()) lines.add("  Nature: " + info.natureName());
            if (ANALYSIS_SHOW_ABILITY.get()) lines.add("  Ability: " + info.abilityName());
            if (ANALYSIS_SHOW_IV_AVERAGE.get()) {
                // The IVs arrive as a comma list and show as their mean over the maximum of 31:
                // e.g. 31,31,31,31,31,11 has mean 27.67, which is 0.893 of 31 and shows as 89%.
                double mean = Arrays.stream(info.ivsCsv().split(",")).mapToInt(Integer::parseInt).average().orElse(0);
                lines.add("  IVs: " + Math.round(mean / 31 * 100) + "%");
            }
            if (ANALYSIS_SHOW_MOVES.get()) {
                // Moves arrive joined by | and are shown comma-separated.
                lines.add("  Moves: " + (info.movesJoined().isEmpty() ? "none" : info.movesJoined().replace("|", ", ")));
            }
        }
        // The field card needs the server answer only for the boss battle level, so it is drawn
        // before the answer arrives.
        if (FIELD_SHOW_CARD.get()) fieldCard(mc, entity, info, lines);
    }

    private static void fieldCard(Minecraft mc, PixelmonEntity entity, PokemonInfoResponsePacket info, List<String> lines) {
        Species species = entity.getPokemon().getSpecies();
        // data is null for a species the index lacks, and each index-based line then reads
        // unknown.
        SpeciesFieldData data = PokeDataIndex.get(species.getName());
        lines.add("[Field Data]");
        if (FIELD_SHOW_RARITY.get()) lines.add("  Rarity: " + (data == null ? UNKNOWN : data.rarityTier()));
        if (FIELD_SHOW_LOCAL_RARITY.get()) {
            Double local = PokeDataIndex.getLocalRarity(species.getName(), mc.level.getBiome(mc.player.blockPosition()));
            // unknown wins when the species is not indexed at all; not found here is shown when it
            // is indexed but has no entry for this biome; otherwise the biome's rarity is shown in
            // tier form.
            lines.add("  Here: " + (data == null ? UNKNOWN : local == null ? "not found here" : rarityTier(local)));
        }
        if (FIELD_SHOW_CATCH_DIFFICULTY.get()) {
            lines.add("  Catch: " + catchDifficulty(species.getCatchRate()) + " (rate " + species.getCatchRate() + ")");
        }
        if (FIELD_SHOW_EV_YIELD.get()) {
            int[] yields = species.getEVYields();
            List<String> parts = new ArrayList<>();
            for (int i = 0; i < yields.length; i++) {
                // Only nonzero yields are listed, each named by its index in STAT_NAMES, e.g. a
                // Speed entry of 2 gives 2 Speed.
                if (yields[i] > 0) parts.add(yields[i] + " " + STAT_NAMES[i]);
            }
            lines.add("  EV yield: " + (parts.isEmpty() ? "none" : String.join(", ", parts)));
        }
        if (FIELD_SHOW_SPAWN_LEVEL_RANGE.get()) {
            // A null minimum stands for no known level range and shows unknown.
            lines.add("  Spawn levels: " + (data == null || data.minSpawnLevel() == null ? UNKNOWN
                : data.minSpawnLevel() + "-" + data.maxSpawnLevel()));
        }
        if (FIELD_SHOW_TYPE_EFFECTIVENESS.get()) {
            // Every attacking type whose combined multiplier over all the species' types exceeds 1
            // is listed, so a type doubled against one type and halved against the other gives 1
            // and is left out.
            List<Element> superEffective = Arrays.stream(Element.values())
                .filter(attacker -> Element.getTotalEffectiveness(species.getTypes(), attacker) > 1).toList();
            lines.add("  Weak to: " + (superEffective.isEmpty() ? "none" : join(superEffective)));
        }
        if (FIELD_SHOW_DROPS.get()) {
            // Drop chances are fractions shown as whole percents, e.g. 0.1 gives 10%.
            lines.add("  Drops: " + (data == null ? UNKNOWN : data.drops().isEmpty() ? "none" : data.drops().stream()
                .map(drop -> drop.item() + " " + Math.round(drop.chance() * 100) + "%").collect(Collectors.joining(", "))));
        }
        if (FIELD_SHOW_BOSS_INFO.get() && entity.isBossPokemon()) {
            // Without an answer the level is -1, and any negative level leaves out the battle Lv.
            // part, so only the tier shows.
            int level = info == null ? -1 : info.estimatedBossBattleLevel();
            lines.add("  Boss: " + entity.getBossTier().getName() + (level >= 0 ? ", battle Lv. " + level : ""));
        }
        if (FIELD_SHOW_BIOME.get()) {
            // An indexed species with an empty biome list shows anywhere.
            lines.add("  Biomes: " + (data == null ? UNKNOWN : data.biomes().isEmpty() ? "anywhere" : String.join(", ", data.biomes())));
        }
        if (FIELD_SHOW_EVOLUTION.get()) {
            // Each evolution shows as its target and condition, e.g. Raichu (Thunder Stone).
            lines.add("  Evolves: " + (species.getEvolutions().isEmpty() ? "no further" : species.getEvolutions().stream()
                .map(evolution -> evolution.to() + " (" + evolution.condition() + ")").collect(Collectors.joining(", "))));
        }
    }

    /** Raw spawn rarity to the tier names the bundled index uses for each species' best biome. */
    private static String rarityTier(double rarity) {
        // Tiers by threshold: 50 and up is COMMON, 10 up to 50 is UNCOMMON, 1 up to 10 is RARE,
        // and below 1 is VERY_RARE; e.g. 20.0 gives UNCOMMON and 8.0 gives RARE.
        return rarity >= 50 ? "COMMON" : rarity >= 10 ? "UNCOMMON" : rarity >= 1 ? "RARE" : "VERY_RARE";
    }

    /**
     * Higher catch rates are easier: 190 and up is Very easy, then 120, 75, 45 and 10 are the
     * lower bounds of Easy, Moderate, Hard and Very hard, and below 10 is Extremely hard; e.g. 100
     * gives Moderate.
     */
    private static String catchDifficulty(int catchRate) {
        return catchRate >= 190 ? "Very easy" : catchRate >= 120 ? "Easy" : catchRate >= 75 ? "Moderate"
            : catchRate >= 45 ? "Hard" : catchRate >= 10 ? "Very hard" : "Extremely hard";
    }

    /**
     * A null team means the request is still out, so only the name line shows; an empty team gets
     * no team shown.
     */
    private static void trainerCards(Entity trainer, List<Pokemon> team, List<String> lines) {
        lines.add("[Trainer] " + trainer.getName().getString());
        if (team == null) return;
        if (team.isEmpty()) {
            lines.add("  no team shown");
            return;
        }
        boolean exactLevels = TRAINER_SHOW_EXACT_LEVELS.get();
        // The strip starts with a space and each member adds another, giving two leading spaces;
        // with exact levels off it ends with the team's level range, e.g. Gengar 14 and Eevee 18
        // give Gengar Eevee  Lv. 14-18.
        StringBuilder strip = new StringBuilder(" ");
        for (Pokemon member : team) {
            // With icons off each member shows as (o) instead of its species name.
            strip.append(' ').append(TRAINER_SHOW_SPECIES_ICONS.get() ? member.getSpecies().getName() : "(o)");
            if (exactLevels) strip.append(" Lv.").append(member.getPokemonLevel());
        }
        if (!exactLevels) {
            IntSummaryStatistics levels = team.stream().mapToInt(Pokemon::getPokemonLevel).summaryStatistics();
            strip.append("  Lv. ").append(levels.getMin()).append('-').append(levels.getMax());
        }
        lines.add(strip.toString());
        if (!TRAINER_SHOW_TEAM_CARDS.get()) return;
        for (Pokemon member : team) {
            lines.add("  - " + member.getSpecies().getName() + " Lv. " + member.getPokemonLevel());
            if (TRAINER_CARD_SHOW_ABILITY.get()) {
                // A member without an ability shows -.
                lines.add("    Ability: " + (member.getAbility() == null ? "-" : member.getAbility().getName()));
            }
            if (TRAINER_CARD_SHOW_ITEM.get()) lines.add("    Held item: " + itemName(member.getHeldItem()));
            if (TRAINER_CARD_SHOW_TYPE.get()) lines.add("    Type: " + join(member.getSpecies().getTypes()));
            if (TRAINER_CARD_SHOW_MOVES.get()) {
                List<String> moves = new ArrayList<>();
                for (Attack attack : member.getMoveset()) moves.add(attack.getMove().getAttackName());
                lines.add("    Moves: " + (moves.isEmpty() ? "none" : String.join(", ", moves)));
            }
        }
    }

    private static String itemName(ItemStack stack) {
        // Held items show as their registry id, e.g. pixelmon:spell_tag, or none for an empty
        // stack.
        return stack.isEmpty() ? "none" : BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    private static String join(List<?> values) {
        // Joins with slashes, e.g. a GHOST and POISON type list gives GHOST/POISON.
        return values.stream().map(String::valueOf).collect(Collectors.joining("/"));
    }
}
