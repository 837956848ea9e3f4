// Host stand-in (Pixelmon): an NPC trainer and its party.
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class NPC extends Entity {
    private final PartyStorage party = new PartyStorage();

    public NPC(Level level, String name) { super(level, name); }

    public PartyStorage getParty() { return party; }
}
