// Host stand-in (Pixelmon): one move a Pokemon knows.
package com.pixelmonmod.pixelmon.battles.attacks;

public class Attack {
    private final ImmutableAttack move;

    public Attack(String moveName) { this.move = new ImmutableAttack(moveName); }

    public ImmutableAttack getMove() { return move; }
}
