// Host stand-in (Pixelmon): a Pokemon in the world, a boss when it has a boss tier.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class PixelmonEntity extends Entity {
    private final Pokemon pokemon;
    private final BossTier bossTier;

    public PixelmonEntity(Level level, Pokemon pokemon, BossTier bossTier) {
        super(level, pokemon.getSpecies().getName());
        this.pokemon = pokemon;
        this.bossTier = bossTier;
    }

    public Pokemon getPokemon() { return pokemon; }

    public String getPokemonName() { return pokemon.getSpecies().getName(); }

    public boolean isBossPokemon() { return bossTier != null; }

    public BossTier getBossTier() { return bossTier; }
}
