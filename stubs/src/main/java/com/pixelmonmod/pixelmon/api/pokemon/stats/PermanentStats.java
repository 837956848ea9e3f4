// Host stand-in (Pixelmon): six stat values (HP, Attack, Defence, Sp. Attack, Sp. Defence, Speed), as IVs or EVs.
package com.pixelmonmod.pixelmon.api.pokemon.stats;

public class PermanentStats {
    private final int[] array;

    public PermanentStats(int... array) { this.array = array; }

    public int[] getArray() { return array; }
}
