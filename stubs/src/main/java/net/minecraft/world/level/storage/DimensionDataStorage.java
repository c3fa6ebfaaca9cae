// Stand-in for Minecraft 1.21.1: a level's saved data by name, written to tags on save and read back on load.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> files = new HashMap<>();

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T existing = get(factory, name);
        if (existing != null) {
            return existing;
        }
        T created = factory.constructor().get();
        cache.put(name, created);
        return created;
    }

    @Nullable
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData cached = cache.get(name);
        if (cached == null && files.containsKey(name)) {
            cached = factory.deserializer().apply(files.get(name).getCompound("data").copy(), RegistryAccess.EMPTY);
            cache.put(name, cached);
        }
        return (T) cached;
    }

    /** Writes every dirty entry, as the server does when it saves. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                CompoundTag file = new CompoundTag();
                file.put("data", data.save(new CompoundTag(), RegistryAccess.EMPTY));
                files.put(name, file);
                data.setDirty(false);
            }
        });
    }

    /** Forgets the loaded entries, as a server restart does, so the next read loads what was saved. */
    public void unloadAll() {
        cache.clear();
    }
}
