// Stand-in for Minecraft 1.21.1: the world's registries; the stand-in reads the built-in ones.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
