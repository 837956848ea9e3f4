// Host stand-in (Pixelmon): a Pokemon and the data the mod reads of it; writeToByteBuffer and
// PokemonFactory.create carry all of it across a buffer.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PermanentStats;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class Pokemon {
    public final Species species;
    public final int level;
    public String nature = "Hardy";
    public Ability ability;
    public Gender gender = Gender.NONE;
    public boolean shiny;
    public PermanentStats ivs = new PermanentStats(0, 0, 0, 0, 0, 0);
    public PermanentStats evs = new PermanentStats(0, 0, 0, 0, 0, 0);
    public final Moveset moveset = new Moveset();
    public ItemStack heldItem = ItemStack.EMPTY;

    public Pokemon(Species species, int level) {
        this.species = species;
        this.level = level;
    }

    public Species getSpecies() { return species; }

    public int getPokemonLevel() { return level; }

    public String getNature() { return nature; }

    public Ability getAbility() { return ability; }

    public Gender getGender() { return gender; }

    public boolean isShiny() { return shiny; }

    public PermanentStats getIVs() { return ivs; }

    public PermanentStats getEVs() { return evs; }

    public Moveset getMoveset() { return moveset; }

    public ItemStack getHeldItem() { return heldItem; }

    /** ALL is the only update type sent here: every field goes. */
    public void writeToByteBuffer(RegistryFriendlyByteBuf buf, EnumUpdateType type) {
        buf.writeUtf(species.getName());
        buf.writeVarInt(level);
        buf.writeUtf(nature);
        buf.writeUtf(ability == null ? "" : ability.getName());
        buf.writeVarInt(gender.ordinal());
        buf.writeBoolean(shiny);
        for (int i = 0; i < 6; i++) {
            buf.writeVarInt(ivs.getArray()[i]);
            buf.writeVarInt(evs.getArray()[i]);
        }
        buf.writeVarInt(moveset.size());
        for (Attack attack : moveset) buf.writeUtf(attack.getMove().getAttackName());
        buf.writeUtf(heldItem.isEmpty() ? "" : BuiltInRegistries.ITEM.getKey(heldItem.getItem()).toString());
    }

    static Pokemon readFromByteBuffer(RegistryFriendlyByteBuf buf) {
        Pokemon pokemon = new Pokemon(Species.get(buf.readUtf()), buf.readVarInt());
        pokemon.nature = buf.readUtf();
        String ability = buf.readUtf();
        pokemon.ability = ability.isEmpty() ? null : new Ability(ability);
        pokemon.gender = Gender.values()[buf.readVarInt()];
        pokemon.shiny = buf.readBoolean();
        int[] ivs = new int[6], evs = new int[6];
        for (int i = 0; i < 6; i++) {
            ivs[i] = buf.readVarInt();
            evs[i] = buf.readVarInt();
        }
        pokemon.ivs = new PermanentStats(ivs);
        pokemon.evs = new PermanentStats(evs);
        for (int moves = buf.readVarInt(); moves > 0; moves--) pokemon.moveset.add(new Attack(buf.readUtf()));
        String item = buf.readUtf();
        pokemon.heldItem = item.isEmpty() ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item)));
        return pokemon;
    }
}
