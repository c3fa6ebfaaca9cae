// Minecraft stand-in.
package net.minecraft.client;

import java.util.*;

public class Options {
  public boolean hideGui;
  /**
   * A list here; vanilla's is an array.
   */
  public final List<KeyMapping> keyMappings = new ArrayList<>();
}
