// Host stand-in (Pixelmon): an ability, by name.
package com.pixelmonmod.pixelmon.api.pokemon.ability;

public record Ability(String getName) {}
