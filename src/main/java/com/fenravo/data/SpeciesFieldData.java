package com.fenravo.data;

import java.util.List;

/** Immutable bundle of one species' field data, parsed from the bundled index. */
public record SpeciesFieldData(
    String rarityTier,          // "UNKNOWN" when the index gives none
    Integer minSpawnLevel,      // null when no spawn entry specifies a level range
    Integer maxSpawnLevel,
    List<String> biomes,        // distinct biome names with namespace/path prefix stripped
    List<DropEntry> drops) {}
