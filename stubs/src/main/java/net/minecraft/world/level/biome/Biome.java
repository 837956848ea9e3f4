// Host stand-in (Minecraft): a biome; only its holder's id and tags are read.
package net.minecraft.world.level.biome;

public final class Biome {}
