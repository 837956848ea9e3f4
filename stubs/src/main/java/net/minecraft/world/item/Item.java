// Host stand-in (Minecraft): an item, named by its registry id.
package net.minecraft.world.item;

public class Item {}
