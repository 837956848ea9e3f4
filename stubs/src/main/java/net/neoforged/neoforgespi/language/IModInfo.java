// Host stand-in (FML): what a mod's metadata says of it.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getVersion();
}
