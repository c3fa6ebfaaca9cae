// Minecraft stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public final class SoundEvents {
  /**
   * Not registered, unlike Minecraft's.
   */
  public static final SoundEvent FIRECHARGE_USE = new SoundEvent(ResourceLocation.withDefaultNamespace("item.firecharge.use"));
  private SoundEvents() {
  }
}
