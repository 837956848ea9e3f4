// Host stand-in (Pixelmon): a boss tier and how it scales the battle level.
package com.pixelmonmod.pixelmon.api.pokemon.boss;

public record BossTier(String getName, double getLevelMultiplier, int getExtraLevels) {}
