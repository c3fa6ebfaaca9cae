// Minecraft stand-in.
package net.minecraft.world.flag;

public final class FeatureFlags {
  public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();
  public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;
  private FeatureFlags() {
  }
}