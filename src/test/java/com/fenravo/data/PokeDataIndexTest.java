/*
 * Checks the bundled species index directly: field data for indexed species, null for a species
 * that is not indexed, and the local rarity lookup against biomes given by id and tags. The biome
 * helper builds a holder from a biome id and any number of biome tag ids, so a test can match a
 * species entry by id, by tag, or by neither.
 */
package com.fenravo.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.Test;

class PokeDataIndexTest {
    static Holder<Biome> biome(String id, String... tags) {
        return new Holder<>(ResourceLocation.parse(id), Arrays.stream(tags)
            .map(tag -> TagKey.create(Registries.BIOME, ResourceLocation.parse(tag))).collect(Collectors.toSet()));
    }

    @Test
    void fieldDataCountsAmbientSpawnsOnlyWhenThereAreAny() {
        SpeciesFieldData pikachu = PokeDataIndex.get("Pikachu");
        assertEquals(List.of(3, 25), List.of(pikachu.minSpawnLevel(), pikachu.maxSpawnLevel()));
        assertEquals(List.of("is_forest", "is_plains", "forest"), pikachu.biomes());
        assertEquals(List.of(new DropEntry("pixelmon:thunder_stone_shard", 0.1), new DropEntry("minecraft:glowstone_dust", 1.0)),
            pikachu.drops());
        SpeciesFieldData gengar = PokeDataIndex.get("Gengar");
        assertEquals(List.of(30, 50), List.of(gengar.minSpawnLevel(), gengar.maxSpawnLevel()));
        // Mewtwo is not in the index, which is what makes fieldCard print unknown.
        assertNull(PokeDataIndex.get("Mewtwo"));
    }

    @Test
    void localRarityIsTheHighestAmbientEntryMatchingTheBiomeByIdOrTag() {
        // The forest matches by id and by tag and gives 20, while birch forest matches only the
        // forest tag and gives 8, so the highest matching entry wins; a holder whose id is the tag
        // name and which has no tags matches nothing and gives null.
        assertEquals(20.0, PokeDataIndex.getLocalRarity("Pikachu", biome("minecraft:forest", "minecraft:is_forest")));
        assertEquals(8.0, PokeDataIndex.getLocalRarity("Pikachu", biome("minecraft:birch_forest", "minecraft:is_forest")));
        assertNull(PokeDataIndex.getLocalRarity("Pikachu", biome("minecraft:is_forest")));
        assertEquals(60.0, PokeDataIndex.getLocalRarity("Eevee", biome("minecraft:desert")));
        // An indexed species can still have no entry for a biome, which fieldCard shows as not
        // found here.
        assertNull(PokeDataIndex.getLocalRarity("Gengar", biome("minecraft:dark_forest")));
    }
}
