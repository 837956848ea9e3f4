package com.fenravo.data;

/** One entry of a species' loot table. {@code chance} defaults to 1.0 when the index gives none. */
public record DropEntry(String item, double chance) {}
