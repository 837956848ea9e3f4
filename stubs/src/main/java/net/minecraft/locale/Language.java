// Host stand-in (Minecraft): en_us labels from each loaded mod's assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import net.neoforged.fml.ModList;

public final class Language {
    private final Map<String, String> labels = new HashMap<>();

    /**
     * Builds a new instance and rereads every mod's file on each call, unlike Minecraft, which
     * returns one shared instance.
     */
    public static Language getInstance() {
        Language language = new Language();
        for (String modId : ModList.get().getModIds()) {
            try (InputStream in = Language.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonObject json = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                json.entrySet().forEach(e -> language.labels.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }

    public String getOrDefault(String key) { return labels.getOrDefault(key, key); }
}
