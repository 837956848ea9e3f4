// Host stand-in (NeoForge): a config spec whose values keep their default and live in memory.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModConfigSpec {
    private final List<String> translationKeys;

    private ModConfigSpec(List<String> translationKeys) { this.translationKeys = List.copyOf(translationKeys); }

    /** Every translation key given to the builder, sections and values, in order. */
    public List<String> getTranslationKeys() { return translationKeys; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Set<String> definedPaths = new HashSet<>();
        private final List<String> translationKeys = new ArrayList<>();

        public Builder comment(String comment) { return this; }

        public Builder translation(String key) {
            translationKeys.add(key);
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) { return define(name, new BooleanValue(defaultValue)); }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) { return define(name, new EnumValue<>(defaultValue)); }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return define(name, new DoubleValue(defaultValue));
        }

        private <T extends ConfigValue<?>> T define(String name, T value) {
            String fullPath = String.join(".", path) + (path.isEmpty() ? "" : ".") + name;
            if (!definedPaths.add(fullPath)) throw new IllegalArgumentException("Config path defined twice: " + fullPath);
            return value;
        }

        public ModConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Unpopped config sections: " + path);
            return new ModConfigSpec(translationKeys);
        }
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
