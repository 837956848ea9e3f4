// Host stand-in (NeoForge): a config spec whose values keep their default and live in memory.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Values here live only in memory from their defaults, and names, comments and push/pop sections
 * are ignored, unlike NeoForge, which keys values by section path and loads them from a config
 * file.
 */
public class ModConfigSpec {
    private final List<String> translationKeys;

    private ModConfigSpec(List<String> translationKeys) { this.translationKeys = translationKeys; }

    /** Every translation key given to the builder, sections and values, in order. */
    public List<String> getTranslationKeys() { return translationKeys; }

    public static class Builder {
        private final List<String> translationKeys = new ArrayList<>();

        public Builder comment(String comment) { return this; }

        public Builder translation(String key) {
            translationKeys.add(key);
            return this;
        }

        public Builder push(String section) { return this; }

        public Builder pop() { return this; }

        public BooleanValue define(String name, boolean defaultValue) { return new BooleanValue(defaultValue); }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) { return new EnumValue<>(defaultValue); }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue);
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(translationKeys)); }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) { this.value = defaultValue; }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(T defaultValue) { super(defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) { super(defaultValue); }
    }
}
