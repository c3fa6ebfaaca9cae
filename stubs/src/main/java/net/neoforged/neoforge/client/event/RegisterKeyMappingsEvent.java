// NeoForge stand-in.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.neoforged.bus.api.*;

public class RegisterKeyMappingsEvent extends Event {
  private final Options options;
  public RegisterKeyMappingsEvent(Options options) { this.options = options; }
  public void register(KeyMapping key) { options.keyMappings.add(key); }
}