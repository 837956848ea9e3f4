// Host stand-in (Pixelmon): a Pokemon's moves.
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import java.util.ArrayList;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;

public class Moveset extends ArrayList<Attack> {}
