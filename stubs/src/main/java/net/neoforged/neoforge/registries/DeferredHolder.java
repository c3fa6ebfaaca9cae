// NeoForge stand-in, with its DeferredBlock and DeferredItem.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
  private final ResourceLocation id;
  /**
   * Filled by DeferredRegister, not bound from the registry.
   */
  Object value;
  protected DeferredHolder(ResourceLocation id) { this.id = id; }
  public T get() { return (T) java.util.Objects.requireNonNull(value, () -> "Trying to access unbound value: " + id); }
  public ResourceLocation getId() { return id; }
}
