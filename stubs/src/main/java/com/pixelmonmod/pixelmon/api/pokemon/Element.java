// Host stand-in (Pixelmon): the types and their chart (attacker: double damage / half damage / no effect).
package com.pixelmonmod.pixelmon.api.pokemon;

import java.util.List;

public enum Element {
    NORMAL("", "ROCK STEEL", "GHOST"),
    FIRE("GRASS ICE BUG STEEL", "FIRE WATER ROCK DRAGON", ""),
    WATER("FIRE GROUND ROCK", "WATER GRASS DRAGON", ""),
    ELECTRIC("WATER FLYING", "ELECTRIC GRASS DRAGON", "GROUND"),
    GRASS("WATER GROUND ROCK", "FIRE GRASS POISON FLYING BUG DRAGON STEEL", ""),
    ICE("GRASS GROUND FLYING DRAGON", "FIRE WATER ICE STEEL", ""),
    FIGHTING("NORMAL ICE ROCK DARK STEEL", "POISON FLYING PSYCHIC BUG FAIRY", "GHOST"),
    POISON("GRASS FAIRY", "POISON GROUND ROCK GHOST", "STEEL"),
    GROUND("FIRE ELECTRIC POISON ROCK STEEL", "GRASS BUG", "FLYING"),
    FLYING("GRASS FIGHTING BUG", "ELECTRIC ROCK STEEL", ""),
    PSYCHIC("FIGHTING POISON", "PSYCHIC STEEL", "DARK"),
    BUG("GRASS PSYCHIC DARK", "FIRE FIGHTING POISON FLYING GHOST STEEL FAIRY", ""),
    ROCK("FIRE ICE FLYING BUG", "FIGHTING GROUND STEEL", ""),
    GHOST("PSYCHIC GHOST", "DARK", "NORMAL"),
    DRAGON("DRAGON", "STEEL", "FAIRY"),
    DARK("PSYCHIC GHOST", "FIGHTING DARK FAIRY", ""),
    STEEL("ICE ROCK FAIRY", "FIRE WATER ELECTRIC STEEL", ""),
    FAIRY("FIGHTING DRAGON DARK", "FIRE POISON STEEL", "");

    private final List<String> doubled, halved, immune;

    Element(String doubled, String halved, String immune) {
        this.doubled = List.of(doubled.split(" "));
        this.halved = List.of(halved.split(" "));
        this.immune = List.of(immune.split(" "));
    }

    /** The damage multiplier of an attack of type attacker on a Pokemon of the defender types. */
    public static float getTotalEffectiveness(List<Element> defenders, Element attacker) {
        float total = 1;
        for (Element defender : defenders) {
            String name = defender.name();
            total *= attacker.doubled.contains(name) ? 2 : attacker.halved.contains(name) ? 0.5f : attacker.immune.contains(name) ? 0 : 1;
        }
        return total;
    }
}
