// NeoForge stand-in.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public class RegisterGuiLayersEvent extends Event {
  private final Map<ResourceLocation, LayeredDraw.Layer> layers;
  public RegisterGuiLayersEvent(Map<ResourceLocation, LayeredDraw.Layer> layers) { this.layers = layers; }
  /**
   * Keeps no draw order; NeoForge's draws it last.
   */
  public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
    if (layers.putIfAbsent(id, layer) != null) throw new IllegalArgumentException("Layer already registered: " + id);
  }
}
