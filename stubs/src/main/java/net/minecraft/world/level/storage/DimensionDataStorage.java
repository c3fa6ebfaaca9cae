// Minecraft stand-in: saved data by name, written to tags on save and read back after unloadAll.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
  private final Map<String, SavedData> cache = new HashMap<>();
  private final Map<String, CompoundTag> files = new HashMap<>();
  public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
    // Passes empty registries where Minecraft passes the level's registry lookup.
    return (T) cache.computeIfAbsent(name, n -> files.containsKey(n)
        ? factory.deserializer().apply(files.get(n).copy(), RegistryAccess.EMPTY) : factory.constructor().get());
  }
  public void save() {
    cache.forEach((name, data) -> {
      if (data.isDirty()) files.put(name, data.save(new CompoundTag(), RegistryAccess.EMPTY));
      data.setDirty(false);
    });
  }
  public void unloadAll() { cache.clear(); }
}
