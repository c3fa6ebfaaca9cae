// Minecraft stand-in.
package com.mojang.blaze3d.platform;

import java.util.*;

public final class InputConstants {
  public static final int KEY_G = 71;
  public static final int KEY_K = 75;
  public static final int KEY_LSHIFT = 340;
  public static final Set<Integer> HELD = new HashSet<>();
  /**
   * Ignores window and reads HELD; Minecraft asks GLFW instead.
   */
  public static boolean isKeyDown(long window, int key) { return HELD.contains(key); }
  public enum Type { KEYSYM }
  public record Key(int value) { }
}
