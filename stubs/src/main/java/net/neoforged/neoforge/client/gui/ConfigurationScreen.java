// Host stand-in (NeoForge): the config screen, drawn as one label per translation key of the mod's configs.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    public final List<String> labels = new ArrayList<>();

    public ConfigurationScreen(ModContainer container, Screen parent) {
        Language language = Language.getInstance();
        for (ModConfig.Type type : ModConfig.Type.values()) {
            ModConfigSpec spec = container.getConfig(type);
            if (spec != null) spec.getTranslationKeys().forEach(key -> labels.add(language.getOrDefault(key)));
        }
    }
}
