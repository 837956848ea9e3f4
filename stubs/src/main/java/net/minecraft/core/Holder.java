// Host stand-in (Minecraft): a registered value's id and the tags it is in.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record Holder<T>(ResourceLocation id, Set<TagKey<T>> tags) {
    public boolean is(ResourceLocation location) { return id.equals(location); }

    public boolean is(TagKey<T> tag) { return tags.contains(tag); }
}
