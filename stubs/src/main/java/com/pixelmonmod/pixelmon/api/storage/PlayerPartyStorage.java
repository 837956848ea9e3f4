// Host stand-in (Pixelmon): a player's party.
package com.pixelmonmod.pixelmon.api.storage;

public class PlayerPartyStorage extends PartyStorage {}
