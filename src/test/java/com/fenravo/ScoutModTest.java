/*
 * JUnit tests that drive the mod through one shared HOST and read back the rendered overlay lines.
 * Because HOST and the static config values are shared, state such as open overlays, the player's
 * position and every toggle carries from test to test, and the nested InWorld tests reset it
 * before each run. The first test checks that startup registered the client spec and a config
 * screen with readable labels and key names. The second checks how preset changes are taken up
 * across ticks. The nested tests walk through scanning, trainer views, privacy and clearing.
 */
package com.fenravo;

import static com.fenravo.config.ScoutConfig.*;
import static examplehost.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import examplehost.ExampleHost;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.locale.Language;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class ScoutModTest {
    static final ExampleHost HOST = new ExampleHost();

    @Test
    void startRegistersTheClientConfigAndAConfigScreenWithEveryLabel() {
        // The registered CLIENT config must be the very SPEC object.
        assertSame(SPEC, HOST.container.getConfig(ModConfig.Type.CLIENT));
        ConfigurationScreen screen = (ConfigurationScreen) HOST.container.getCustomExtension(IConfigScreenFactory.class)
            .orElseThrow().createScreen(HOST.container, null);
        // There must be one label per translation key, and none may still be a raw fenravo. key,
        // which would mean a missing translation.
        assertEquals(SPEC.getTranslationKeys().size(), screen.labels.size());
        screen.labels.forEach(label -> assertFalse(label.startsWith("fenravo."), label));
        for (KeyMapping key : HOST.keys.values()) {
            // getOrDefault returns the key itself when no translation exists, so inequality proves
            // each key name and category is translated.
            assertNotEquals(key.getName(), Language.getInstance().getOrDefault(key.getName()));
            assertNotEquals(key.getCategory(), Language.getInstance().getOrDefault(key.getCategory()));
        }
    }

    // Runs before the nested tests, so its first tick is the client's first.
    @Test
    void presetChangeIsAppliedOnceAfterTheBaselineTick() {
        // The expectations show that a preset is applied on the tick after it changes: HIGH leaves
        // the biome line off, switching to MEDIUM and COMPLETE turns moves and team cards on, and
        // a later manual change survives the next tick because no preset changed.
        POKEMON_PRESET.set(PokemonPreset.HIGH);
        HOST.tick();
        assertFalse(FIELD_SHOW_BIOME.get());
        POKEMON_PRESET.set(PokemonPreset.MEDIUM);
        TRAINER_PRESET.set(TrainerPreset.COMPLETE);
        HOST.tick();
        assertTrue(ANALYSIS_SHOW_MOVES.get());
        assertTrue(TRAINER_SHOW_TEAM_CARDS.get());
        ANALYSIS_SHOW_MOVES.set(false);
        HOST.tick();
        assertFalse(ANALYSIS_SHOW_MOVES.get());
    }

    @Nested
    class InWorld {
        @BeforeEach
        void everyFieldOnAndNothingShown() {
            // Moving through LOW before HIGH and COMPLETE makes them a change even when they were
            // already set, so every field ends up on; clearing first and turning off Pokedex
            // marking keep earlier tests from leaking in.
            HOST.player.setPos(0, 64, 0);
            HOST.tap(CLEAR, null);
            TRAINER_HOLD_MODE.set(true);
            SCAN_MARK_POKEDEX_SEEN.set(false);
            POKEMON_PRESET.set(PokemonPreset.LOW);
            TRAINER_PRESET.set(TrainerPreset.LOW);
            HOST.tick();
            POKEMON_PRESET.set(PokemonPreset.HIGH);
            TRAINER_PRESET.set(TrainerPreset.COMPLETE);
            HOST.tick();
        }

        @Test
        void scanShowsTheServersAnswerAndEachToggleRemovesOnlyItsLine() {
            // Pikachu is not shiny and has no badge or boss tier, so those lines are absent from
            // the full list.
            HOST.tap(SCAN, HOST.wild);
            List<String> lines = HOST.render();
            assertEquals(List.of("[Scan] Pikachu Lv. 12", "  Gender: MALE", "  Type: ELECTRIC",
                "  Held item: pixelmon:oran_berry", "[Analysis]", "  Nature: Timid", "  Ability: Static", "  IVs: 89%",
                "  Moves: Thunder Shock, Quick Attack", "[Field Data]", "  Rarity: UNCOMMON", "  Here: UNCOMMON",
                "  Catch: Very easy (rate 190)", "  EV yield: 2 Speed", "  Spawn levels: 3-25", "  Weak to: GROUND",
                "  Drops: pixelmon:thunder_stone_shard 10%, minecraft:glowstone_dust 100%",
                "  Biomes: is_forest, is_plains, forest", "  Evolves: Raichu (Thunder Stone)"), lines);
            SCAN_SHOW_TYPE.set(false);
            ANALYSIS_SHOW_ABILITY.set(false);
            FIELD_SHOW_DROPS.set(false);
            List<String> fewer = new ArrayList<>(lines);
            // Indices 2, 6 and 16 are the Type, Ability and Drops lines, the three just toggled
            // off; every other line must stay unchanged.
            fewer.removeAll(List.of(lines.get(2), lines.get(6), lines.get(16)));
            assertEquals(fewer, HOST.render());
        }

        @Test
        void scanOutOfRangeSendsNothingAndPokedexIsMarkedOnlyWhenAsked() {
            PokedexStorage dex = PokeDexStorageProxy.getStorageNow(HOST.player);
            // From the origin the wild Pokemon is in range and the boss is not, so the boss tap
            // leaves the dex and the overlays unchanged, and the next tap on the wild one closes
            // its overlay.
            HOST.tap(SCAN, HOST.wild);
            assertFalse(dex.hasSeen(HOST.wild.getPokemon()));
            SCAN_MARK_POKEDEX_SEEN.set(true);
            HOST.tap(SCAN, HOST.boss);
            assertFalse(dex.hasSeen(HOST.boss.getPokemon()));
            assertEquals("[Scan] Pikachu Lv. 12", HOST.render().get(0));
            HOST.tap(SCAN, HOST.wild);
            assertEquals(List.of(), HOST.render());
            // Only this reopening tap, made with marking on, marks the species as seen.
            HOST.tap(SCAN, HOST.wild);
            assertTrue(dex.hasSeen(HOST.wild.getPokemon()));
        }

        @Test
        void bossShowsItsBattleLevelAndASpeciesMissingFromTheIndexShowsUnknown() {
            // Moving to x 20 brings the boss in range; it is a legendary species missing from the
            // index, so its index lines read unknown while the battle level comes from the server.
            HOST.player.setPos(20, 64, 0);
            HOST.tap(SCAN, HOST.boss);
            List<String> lines = HOST.render();
            assertTrue(lines.containsAll(List.of("  Badge: Legendary, Boss", "  Rarity: unknown", "  Here: unknown",
                "  Spawn levels: unknown", "  Boss: Legendary, battle Lv. 55")), lines.toString());
        }

        @Test
        void trainerHoldModeShowsWhileHeldAndToggleModeUntilTheNextPress() {
            HOST.key(TRAINER, true, HOST.trainer);
            // With all trainer options on, the strip carries exact levels and team cards follow;
            // only the first member's card is compared.
            assertEquals(List.of("[Trainer] Youngster Joey", "  Gengar Lv.14 Eevee Lv.18", "  - Gengar Lv. 14",
                "    Ability: Cursed Body", "    Held item: pixelmon:spell_tag", "    Type: GHOST/POISON",
                "    Moves: Lick, Hypnosis"), HOST.render().subList(0, 7));
            // Releasing the key in hold mode closes the overlay.
            HOST.key(TRAINER, false, HOST.trainer);
            assertEquals(List.of(), HOST.render());
            TRAINER_HOLD_MODE.set(false);
            TRAINER_SHOW_TEAM_CARDS.set(false);
            TRAINER_SHOW_EXACT_LEVELS.set(false);
            HOST.tap(TRAINER, HOST.trainer);
            // In toggle mode with cards and exact levels off, only the names and the level range
            // remain, and the next press closes the overlay.
            assertEquals(List.of("[Trainer] Youngster Joey", "  Gengar Eevee  Lv. 14-18"), HOST.render());
            HOST.tap(TRAINER, HOST.trainer);
            assertEquals(List.of(), HOST.render());
        }

        @Test
        void aPlayersTeamIsShownOnlyAfterThatPlayerOptedIn() {
            HOST.key(TRAINER, true, HOST.otherPlayer);
            // Before opting in, the other player's team arrives empty, so the card says no team
            // shown.
            assertEquals(List.of("[Trainer] Misty", "  no team shown"), HOST.render());
            // The key is released first, since hold mode keeps the first overlay until the key
            // goes up; the next press then sends a fresh request.
            HOST.key(TRAINER, false, HOST.otherPlayer);
            HOST.optIn(HOST.otherPlayer);
            HOST.key(TRAINER, true, HOST.otherPlayer);
            assertEquals("  Gengar Lv.40", HOST.render().get(1));
        }

        @Test
        void clearHidesEveryOverlay() {
            HOST.tap(SCAN, HOST.wild);
            HOST.key(TRAINER, true, HOST.trainer);
            HOST.tap(CLEAR, null);
            // One clear press empties both maps, including the held trainer.
            assertEquals(List.of(), HOST.render());
        }
    }
}
