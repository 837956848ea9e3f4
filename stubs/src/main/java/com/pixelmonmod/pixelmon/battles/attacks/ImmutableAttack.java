// Host stand-in (Pixelmon): a move's fixed data; only its name is read.
package com.pixelmonmod.pixelmon.battles.attacks;

public record ImmutableAttack(String getAttackName) {}
