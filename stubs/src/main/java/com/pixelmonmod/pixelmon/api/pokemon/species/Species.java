// Host stand-in (Pixelmon): species data (types, catch rate, EV yield, evolutions, special kind)
// for the few species the example host spawns.
package com.pixelmonmod.pixelmon.api.pokemon.species;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

public final class Species {
    public record Evolution(String to, String condition) {}

    private static final Map<String, Species> BY_NAME = new HashMap<>();

    public static final Species PIKACHU = new Species("Pikachu", "", List.of(Element.ELECTRIC), 190,
        new int[] {0, 0, 0, 0, 0, 2}, List.of(new Evolution("Raichu", "Thunder Stone")));
    public static final Species EEVEE = new Species("Eevee", "", List.of(Element.NORMAL), 45, new int[] {0, 0, 0, 0, 1, 0},
        List.of(new Evolution("Vaporeon", "Water Stone"), new Evolution("Jolteon", "Thunder Stone")));
    public static final Species GENGAR = new Species("Gengar", "", List.of(Element.GHOST, Element.POISON), 45,
        new int[] {0, 0, 0, 3, 0, 0}, List.of());
    public static final Species MEWTWO = new Species("Mewtwo", "legendary", List.of(Element.PSYCHIC), 3,
        new int[] {0, 0, 0, 3, 0, 0}, List.of());

    private final String name;
    private final String kind;
    private final List<Element> types;
    private final int catchRate;
    private final int[] evYields;
    private final List<Evolution> evolutions;

    private Species(String name, String kind, List<Element> types, int catchRate, int[] evYields, List<Evolution> evolutions) {
        this.name = name;
        this.kind = kind;
        this.types = types;
        this.catchRate = catchRate;
        this.evYields = evYields;
        this.evolutions = evolutions;
        BY_NAME.put(name, this);
    }

    public static Species get(String name) { return BY_NAME.get(name); }

    public String getName() { return name; }

    public boolean isLegendary() { return kind.equals("legendary"); }

    public boolean isMythical() { return kind.equals("mythical"); }

    public boolean isUltraBeast() { return kind.equals("ultra beast"); }

    public List<Element> getTypes() { return types; }

    public int getCatchRate() { return catchRate; }

    /** HP, Attack, Defence, Sp. Attack, Sp. Defence, Speed. */
    public int[] getEVYields() { return evYields; }

    public List<Evolution> getEvolutions() { return evolutions; }
}
