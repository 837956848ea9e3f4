// Host stand-in (FML): the loaded mods; the host adds them.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    /**
     * Only the host adds mods here, and a repeated mod id replaces the earlier container;
     * NeoForge's ModList has no such method, since its mods come from the loader.
     */
    public void add(ModContainer container) { containers.put(container.getModId(), container); }

    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(containers.get(modId)); }

    public Iterable<String> getModIds() { return containers.keySet(); }
}
