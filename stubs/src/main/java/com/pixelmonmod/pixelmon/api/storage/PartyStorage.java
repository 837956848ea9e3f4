// Host stand-in (Pixelmon): a party of Pokemon.
package com.pixelmonmod.pixelmon.api.storage;

import java.util.ArrayList;
import java.util.List;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public class PartyStorage {
    private final List<Pokemon> party = new ArrayList<>();

    public void add(Pokemon pokemon) { party.add(pokemon); }

    /**
     * Returns only the Pokemon added, with no slot limit, unlike Pixelmon, whose party has six
     * slots and gives null for each empty one.
     */
    public Pokemon[] getAll() { return party.toArray(new Pokemon[0]); }
}
