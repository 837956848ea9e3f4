// Host stand-in (Pixelmon): a Pokemon's gender.
package com.pixelmonmod.pixelmon.api.pokemon.species.gender;

public enum Gender { MALE, FEMALE, NONE }
