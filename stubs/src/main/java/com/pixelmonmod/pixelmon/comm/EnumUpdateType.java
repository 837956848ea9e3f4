// Host stand-in (Pixelmon): which parts of a Pokemon a buffer carries.
package com.pixelmonmod.pixelmon.comm;

public enum EnumUpdateType { ALL }
