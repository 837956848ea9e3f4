// Host stand-in (Pixelmon): one Pokedex per player, kept by UUID.
package com.pixelmonmod.pixelmon.api.pokedex;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class PokeDexStorageProxy {
    private static final Map<UUID, PokedexStorage> DEXES = new HashMap<>();

    private PokeDexStorageProxy() {}

    public static PokedexStorage getStorageNow(ServerPlayer player) {
        return DEXES.computeIfAbsent(player.getUUID(), uuid -> new PokedexStorage());
    }
}
