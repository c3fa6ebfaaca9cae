// Minecraft stand-in.
package net.minecraft.world.flag;

public final class FeatureFlags {
  /**
   * Empty here; vanilla's default set holds the vanilla flag.
   */
  public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet();
  private FeatureFlags() {
  }
}
