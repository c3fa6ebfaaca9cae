// NeoForge stand-in: posted on the mod bus for each registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
  private final Registry<?> registry;
  public RegisterEvent(Registry<?> registry) { this.registry = registry; }
  public ResourceKey<?> getRegistryKey() { return registry.key(); }
  public Registry<?> getRegistry() { return registry; }
}