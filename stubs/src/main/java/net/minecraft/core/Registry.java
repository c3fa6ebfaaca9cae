// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
  private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
  public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
  public ResourceKey<? extends Registry<T>> key() { return key; }
  public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
    // Only repeated ids throw; vanilla also rejects repeated values, which here take the newer id.
    if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
    ((Registry<Object>) registry).byId.put(id, value);
    ((Registry<Object>) registry).byValue.put(value, id);
    return value;
  }
  public ResourceLocation getKey(T value) { return byValue.get(value); }
  public T get(ResourceLocation id) { return byId.get(id); }
  public Set<ResourceLocation> keySet() { return byId.keySet(); }
}
