// Host stand-in (FML): config kinds.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { CLIENT }

    private ModConfig() {}
}
