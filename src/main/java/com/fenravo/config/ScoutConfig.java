/*
 * Defines a NeoForge config spec for a scan overlay: a root toggle distance, a "pokemon" section
 * with a preset, a Pokedex-seen flag and scan/analysis/field subsections, and a "trainer" section
 * with a preset, hold mode, a privacy flag and strip/cards subsections. Static field initializers
 * and static blocks run in source order, so the push and pop calls placed between field
 * definitions decide where each key is nested. SPEC is built only after all of them have run.
 * tickPresetSync compares both preset values with last-seen values kept in static fields, and on a
 * change it overwrites the per-field booleans through the two apply methods.
 */
package com.fenravo.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * All members are static and are initialized top to bottom, so moving a field across a push or pop
 * block moves its key into a different config section.
 */
public final class ScoutConfig {

    /**
     * applyPokemonPreset treats any value other than LOW as "at least medium" and only HIGH as
     * "high"; it does not rely on ordinal order.
     */
    public enum PokemonPreset { LOW, MEDIUM, HIGH }
    /**
     * Only COMPLETE turns on the trainer team cards, and HIGH and COMPLETE both turn on species
     * icons.
     */
    public enum TrainerPreset { LOW, MEDIUM, HIGH, COMPLETE }

    /**
     * This is the one builder used by every definition here; its section stack is changed by the
     * static blocks, so it must be declared before any field that defines a value.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * This value is defined before the first push, so it sits at the root of the config rather
     * than inside "pokemon" or "trainer".
     */
    public static final ModConfigSpec.DoubleValue TOGGLE_DISTANCE = BUILDER
            .comment("Max distance (in blocks) at which a wild Pokemon or trainer can be toggled/inspected.")
            .translation("fenravo.config.toggleDistance")
            .defineInRange("toggleDistance", 32.0, 4.0, 128.0);

    /* ======================= POKEMON ======================= */

    static {
        // This opens "pokemon", which stays open through the scan, analysis and field subsections
        // and is closed by the double pop after the field section.
        BUILDER.comment("Pokemon scan overlay: pick a preset to quick-apply defaults, or open Scan/Analysis/Field Data below"
                        + " to control every individual field yourself.")
                .translation("fenravo.config.category.pokemon").push("pokemon");
    }

    /**
     * The key is "preset" under "pokemon"; the trainer preset also uses "preset", but under
     * "trainer", so the two paths do not collide.
     */
    public static final ModConfigSpec.EnumValue<PokemonPreset> POKEMON_PRESET = BUILDER
            .comment("Quick-apply shortcut: picking a level here bulk-sets the boxes in Scan/Analysis/Field Data below"
                    + " to sensible defaults for that level. It only fires once, the moment you pick it - after that"
                    + " every box is independent and won't get reset by anything.")
            .translation("fenravo.config.pokemonPreset")
            .defineEnum("preset", PokemonPreset.LOW);

    /**
     * The bool helper is declared further down, which is allowed for a static method; it only
     * depends on BUILDER, which is already initialized at this point.
     */
    public static final ModConfigSpec.BooleanValue SCAN_MARK_POKEDEX_SEEN =
            bool("scanMarkPokedexSeen", "When you scan a Pokemon you've never encountered before, also mark it as"
                            + " 'seen' (not caught) in your real Pixelmon Pokedex - the same entry you'd get from"
                            + " actually running into it. Off by default since it edits your save data; each player"
                            + " decides for themselves.",
                    false);

    static {
        // This nests "scan" inside "pokemon", so the keys below resolve as pokemon.scan.<name>
        // until the following pop.
        BUILDER.comment("The SCAN card: species, level, gender, shiny, type, held item.")
                .translation("fenravo.config.category.pokemonScan").push("scan");
    }
    /**
     * The defaults in this section (held item and rarity badge off, the rest on) are exactly what
     * applyPokemonPreset(LOW) would set.
     */
    public static final ModConfigSpec.BooleanValue SCAN_SHOW_CARD = bool("scanShowCard",
            "Whether the Scan card (name/level/gender/shiny/type/item) appears at all.", true);
    public static final ModConfigSpec.BooleanValue SCAN_SHOW_GENDER =
            bool("scanShowGender", "Show the Pokemon's gender.", true);
    public static final ModConfigSpec.BooleanValue SCAN_SHOW_SHINY =
            bool("scanShowShiny", "Show a marker if the Pokemon is shiny.", true);
    public static final ModConfigSpec.BooleanValue SCAN_SHOW_TYPE =
            bool("scanShowType", "Show the Pokemon's type(s).", true);
    public static final ModConfigSpec.BooleanValue SCAN_SHOW_HELD_ITEM =
            bool("scanShowHeldItem", "Show the item the Pokemon is holding, if any.", false);
    public static final ModConfigSpec.BooleanValue SCAN_SHOW_RARITY_BADGE =
            bool("scanShowRarityBadge", "Show a legendary/mythical/ultra beast/boss badge on the Scan card when applicable.", false);
    static { BUILDER.pop(); }

    static {
        // The ANALYSIS section is a sibling of "scan", because the scan section was popped just
        // before this push.
        BUILDER.comment("The ANALYSIS card: nature, ability, IV average, moveset. All server-authoritative - read directly from"
                        + " the real Pokemon, not guessed or inferred.")
                .translation("fenravo.config.category.pokemonAnalysis").push("analysis");
    }
    public static final ModConfigSpec.BooleanValue ANALYSIS_SHOW_CARD = bool("analysisShowCard",
            "Whether the Analysis card (nature/ability/IVs/moves) appears at all.", true);
    public static final ModConfigSpec.BooleanValue ANALYSIS_SHOW_NATURE =
            bool("analysisShowNature", "Show the Pokemon's nature.", true);
    public static final ModConfigSpec.BooleanValue ANALYSIS_SHOW_ABILITY =
            bool("analysisShowAbility", "Show the Pokemon's ability.", true);
    /**
     * IV average and moves default to off, which matches the LOW preset; MEDIUM and HIGH turn both
     * on.
     */
    public static final ModConfigSpec.BooleanValue ANALYSIS_SHOW_IV_AVERAGE =
            bool("analysisShowIvAverage", "Show the average IV percentage.", false);
    public static final ModConfigSpec.BooleanValue ANALYSIS_SHOW_MOVES =
            bool("analysisShowMoves", "Show the Pokemon's current moveset.", false);
    static { BUILDER.pop(); }

    static {
        // This is the last Pokemon subsection; the block after it pops twice, closing both "field"
        // and "pokemon".
        BUILDER.comment("The FIELD DATA card: rarity, catch difficulty, type matchups, drops, boss info.")
                .translation("fenravo.config.category.pokemonField").push("field");
    }
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_CARD = bool("fieldShowCard",
            "Whether the Field Data card (rarity/catch/drops) appears at all.", true);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_RARITY =
            bool("fieldShowRarity", "Show the spawn rarity tier.", true);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_LOCAL_RARITY = bool("fieldShowLocalRarity",
            "Show the rarity tier specifically for the biome you're standing in right now, next to the overall"
                    + " rarity above. The overall tier reflects this species' BEST biome, which can be very"
                    + " misleading for wherever you actually are (e.g. a species that's common somewhere far away"
                    + " but genuinely rare in your current biome).",
            true);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_CATCH_DIFFICULTY =
            bool("fieldShowCatchDifficulty", "Show the plain-language catch difficulty (and raw catch rate).", true);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_EV_YIELD =
            bool("fieldShowEvYield", "Show the Effort Values (EVs) your own Pokemon gains from defeating this one.", true);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_SPAWN_LEVEL_RANGE =
            bool("fieldShowSpawnLevelRange", "Show the species' natural spawn level range (from Pixelmon's own spawn data). This is the outer bound - your own party's level range narrows down where within it you'll actually land.", true);
    /**
     * Type effectiveness, drops and biome default to off, which matches LOW; drops turn on at
     * MEDIUM, and type effectiveness and biome turn on only at HIGH.
     */
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_TYPE_EFFECTIVENESS =
            bool("fieldShowTypeEffectiveness", "Show which attack types are super effective against this Pokemon.", false);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_DROPS =
            bool("fieldShowDrops", "Show the known drop table.", false);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_BOSS_INFO =
            bool("fieldShowBossInfo", "Show the boss tier badge and estimated battle level, for boss Pokemon.", true);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_BIOME =
            bool("fieldShowBiome", "Show which biomes this species is known to spawn in (from Pixelmon's own spawn data). Niche - off by default.", false);
    public static final ModConfigSpec.BooleanValue FIELD_SHOW_EVOLUTION =
            bool("fieldShowEvolution", "Show what this Pokemon evolves into and how (level, item, trade, etc), from Pixelmon's own species data.", true);
    static { BUILDER.pop(); BUILDER.pop(); }

    /* ======================= TRAINER ======================= */

    static {
        // This opens "trainer" at the root, after the Pokemon section has been fully closed.
        BUILDER.comment("Trainer overlay: pick a preset to quick-apply defaults, or open Ball Strip/Team Cards below"
                        + " to control every individual field yourself.")
                .translation("fenravo.config.category.trainer").push("trainer");
    }

    public static final ModConfigSpec.EnumValue<TrainerPreset> TRAINER_PRESET = BUILDER
            .comment("Quick-apply shortcut, same idea as the Pokemon preset above. LOW/MEDIUM/HIGH/COMPLETE match"
                    + " the old fixed levels - COMPLETE is the only one that reveals species.")
            .translation("fenravo.config.trainerPreset")
            .defineEnum("preset", TrainerPreset.LOW);

    /**
     * This is defined directly on BUILDER instead of through bool, but it produces the same key
     * shape, trainer.trainerHoldMode, with the same translation prefix.
     */
    public static final ModConfigSpec.BooleanValue TRAINER_HOLD_MODE = BUILDER
            .comment("If enabled, hold the trainer key to show its overlay - releasing hides it immediately."
                    + " If disabled, press the key once to toggle the overlay on, press again (or use"
                    + " Clear All Overlays) to hide it.")
            .translation("fenravo.config.trainerHoldMode")
            .define("trainerHoldMode", true);

    /**
     * The default is false, so a player is not scannable unless this is enabled; it is not touched
     * by the trainer preset.
     */
    public static final ModConfigSpec.BooleanValue TRAINER_ALLOW_BEING_SCANNED = BUILDER
            .comment("Lets other players on this server point their trainer key at YOU and see your party"
                    + " like an NPC trainer (team size/levels, and more with their own verbosity settings)."
                    + " This is entirely about your own privacy - it has no effect on your own ability to"
                    + " scan others. Off by default: you're never scannable this way unless you turn it on.")
            .translation("fenravo.config.trainerAllowBeingScanned")
            .define("trainerAllowBeingScanned", false);

    static {
        // Both strip defaults are off, which matches applyTrainerPreset(LOW).
        BUILDER.comment("The pokeball/icon strip shown above every trainer.")
                .translation("fenravo.config.category.trainerStrip").push("strip");
    }
    public static final ModConfigSpec.BooleanValue TRAINER_SHOW_EXACT_LEVELS =
            bool("trainerShowExactLevels", "Show the exact level above each pokeball instead of just the team's level range.", false);
    public static final ModConfigSpec.BooleanValue TRAINER_SHOW_SPECIES_ICONS =
            bool("trainerShowSpeciesIcons", "Show each Pokemon's real icon instead of a plain pokeball. Reveals species.", false);
    static {
        // This closes "strip" and opens "cards" in the same block, so "cards" becomes a sibling of
        // "strip" under "trainer".
        BUILDER.pop();
        BUILDER.comment("Per-Pokemon mini-cards (ability/item/type/moves) shown around the trainer. Reveals species.")
                .translation("fenravo.config.category.trainerCards").push("cards");
    }
    /**
     * The cards toggle defaults to off, but its four sub-toggles default to on, so setting only
     * this flag to true shows full cards.
     */
    public static final ModConfigSpec.BooleanValue TRAINER_SHOW_TEAM_CARDS =
            bool("trainerShowTeamCards", "Whether the per-Pokemon mini-cards appear at all.", false);
    public static final ModConfigSpec.BooleanValue TRAINER_CARD_SHOW_ABILITY =
            bool("trainerCardShowAbility", "Show each Pokemon's ability.", true);
    public static final ModConfigSpec.BooleanValue TRAINER_CARD_SHOW_ITEM =
            bool("trainerCardShowItem", "Show each Pokemon's held item.", true);
    public static final ModConfigSpec.BooleanValue TRAINER_CARD_SHOW_TYPE =
            bool("trainerCardShowType", "Show each Pokemon's type(s).", true);
    public static final ModConfigSpec.BooleanValue TRAINER_CARD_SHOW_MOVES =
            bool("trainerCardShowMoves", "Show each Pokemon's moveset.", true);
    static { BUILDER.pop(); BUILDER.pop(); }

    /**
     * The path is relative to the builder's current push stack, and the translation key is the
     * flat prefix plus the path; for example, "scanShowCard" gets "fenravo.config.scanShowCard"
     * but lives at pokemon.scan.scanShowCard.
     */
    private static ModConfigSpec.BooleanValue bool(String path, String tooltip, boolean def) {
        return BUILDER.comment(tooltip).translation("fenravo.config." + path).define(path, def);
    }

    /**
     * Because static initialization runs in order, every define, push and pop above has already
     * run when build is called here.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private ScoutConfig() {}

    /**
     * This flag is false until the first tickPresetSync call, which only records a baseline; the
     * three static fields are the tracker's entire state.
     */
    private static boolean presetTrackerArmed;
    /**
     * This field is null before arming, and afterwards it holds the last preset value seen,
     * whether it was applied or only recorded as the baseline.
     */
    private static PokemonPreset lastAppliedPokemonPreset;
    private static TrainerPreset lastAppliedTrainerPreset;

    /**
     * Watches for a change to either preset dropdown and, on an actual change (not on every call),
     * bulk-applies that preset's defaults to the real settings below it. See
     * {@link #applyPokemonPreset}/{@link #applyTrainerPreset} for the exact defaults. The first call
     * just records the current value as a baseline - it does not apply anything, so a player's
     * existing per-field settings are not clobbered.
     */
    public static void tickPresetSync() {
        // Both presets are read on every call, so a change made in the config screen is noticed on
        // the next call without any listener.
        PokemonPreset currentPokemon = POKEMON_PRESET.get();
        TrainerPreset currentTrainer = TRAINER_PRESET.get();
        if (!presetTrackerArmed) {
            lastAppliedPokemonPreset = currentPokemon;
            lastAppliedTrainerPreset = currentTrainer;
            presetTrackerArmed = true;
            return;
        }
        // Enum identity is compared here; if a user picks HIGH after a baseline of LOW, it applies
        // once, and later calls see equal values and leave manual per-field edits alone.
        if (currentPokemon != lastAppliedPokemonPreset) {
            applyPokemonPreset(currentPokemon);
            lastAppliedPokemonPreset = currentPokemon;
        }
        // The trainer check is independent of the Pokemon check, so changing both presets between
        // two calls applies both presets in that one call.
        if (currentTrainer != lastAppliedTrainerPreset) {
            applyTrainerPreset(currentTrainer);
            lastAppliedTrainerPreset = currentTrainer;
        }
    }

    /**
     * Each preset sets every Pokemon field, so applying one fully replaces any earlier per-field
     * edits in these sections.
     */
    private static void applyPokemonPreset(PokemonPreset preset) {
        // MEDIUM gives atLeastMedium=true and high=false, so the held item, IV average, moves and
        // drops turn on, while the rarity badge, type effectiveness and biome stay off.
        boolean atLeastMedium = preset != PokemonPreset.LOW;
        boolean high = preset == PokemonPreset.HIGH;
        // Scan card: always enabled as a whole - LOW/MEDIUM/HIGH differ in detail, not in whether it shows.
        SCAN_SHOW_CARD.set(true);
        SCAN_SHOW_GENDER.set(true);
        SCAN_SHOW_SHINY.set(true);
        SCAN_SHOW_TYPE.set(true);
        SCAN_SHOW_HELD_ITEM.set(atLeastMedium);
        SCAN_SHOW_RARITY_BADGE.set(high);

        // The Analysis card, nature and ability are on for every preset; only the IV average and
        // moves depend on the level.
        ANALYSIS_SHOW_CARD.set(true);
        ANALYSIS_SHOW_NATURE.set(true);
        ANALYSIS_SHOW_ABILITY.set(true);
        ANALYSIS_SHOW_IV_AVERAGE.set(atLeastMedium);
        ANALYSIS_SHOW_MOVES.set(atLeastMedium);

        // Field Data: most fields are on for every level; drops need MEDIUM+, matchups and biomes need HIGH.
        FIELD_SHOW_CARD.set(true);
        FIELD_SHOW_RARITY.set(true);
        FIELD_SHOW_LOCAL_RARITY.set(true);
        FIELD_SHOW_CATCH_DIFFICULTY.set(true);
        FIELD_SHOW_EV_YIELD.set(true);
        FIELD_SHOW_SPAWN_LEVEL_RANGE.set(true);
        FIELD_SHOW_TYPE_EFFECTIVENESS.set(high);
        FIELD_SHOW_DROPS.set(atLeastMedium);
        FIELD_SHOW_BOSS_INFO.set(true);
        FIELD_SHOW_BIOME.set(high);

        // Evolution is on for every preset.
        FIELD_SHOW_EVOLUTION.set(true);
    }

    /**
     * LOW turns all three display flags off, MEDIUM adds exact levels, HIGH adds species icons,
     * and COMPLETE also turns on team cards.
     */
    private static void applyTrainerPreset(TrainerPreset preset) {
        TRAINER_SHOW_EXACT_LEVELS.set(preset != TrainerPreset.LOW);
        TRAINER_SHOW_SPECIES_ICONS.set(preset == TrainerPreset.HIGH || preset == TrainerPreset.COMPLETE);
        TRAINER_SHOW_TEAM_CARDS.set(preset == TrainerPreset.COMPLETE);
        // Card sub-toggles only matter when the cards themselves are shown (COMPLETE); every level
        // resets them to on.
        TRAINER_CARD_SHOW_ABILITY.set(true);
        TRAINER_CARD_SHOW_ITEM.set(true);
        TRAINER_CARD_SHOW_TYPE.set(true);
        TRAINER_CARD_SHOW_MOVES.set(true);
    }
}
