// Host stand-in (Minecraft): a level holding entities by id, all in one biome.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;

public class Level {
    private final Map<Integer, Entity> entities = new HashMap<>();
    private final Holder<Biome> biome;

    public Level(Holder<Biome> biome) { this.biome = biome; }

    public boolean addFreshEntity(Entity entity) { return entities.putIfAbsent(entity.getId(), entity) == null; }

    public Entity getEntity(int id) { return entities.get(id); }

    /**
     * The position is ignored and every position gives the one biome, unlike Minecraft, which
     * looks the biome up per position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
}
