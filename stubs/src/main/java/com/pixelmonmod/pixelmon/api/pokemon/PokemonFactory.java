// Host stand-in (Pixelmon): rebuilds a Pokemon that writeToByteBuffer wrote.
package com.pixelmonmod.pixelmon.api.pokemon;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class PokemonFactory {
    private PokemonFactory() {}

    public static Pokemon create(RegistryFriendlyByteBuf buf) { return Pokemon.readFromByteBuffer(buf); }
}
