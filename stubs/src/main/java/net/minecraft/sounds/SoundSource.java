// Minecraft stand-in.
package net.minecraft.sounds;

public enum SoundSource {
  /**
   * Minecraft has more sources than these.
   */
  MASTER, HOSTILE, NEUTRAL, PLAYERS, BLOCKS
}
