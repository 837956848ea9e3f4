// Host stand-in (Pixelmon): the species a player has seen.
package com.pixelmonmod.pixelmon.api.pokedex;

import java.util.HashSet;
import java.util.Set;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public class PokedexStorage {
    private final Set<String> seen = new HashSet<>();

    public boolean hasSeen(Pokemon pokemon) { return seen.contains(pokemon.getSpecies().getName()); }

    public void setSeen(Pokemon pokemon, String source) { seen.add(pokemon.getSpecies().getName()); }
}
