// Minecraft stand-in.
package net.minecraft.world.effect;

import net.minecraft.core.*;

public final class MobEffects {
  /**
   * Direct holders, not registered ones as in Minecraft.
   */
  public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(new MobEffect());
  public static final Holder<MobEffect> WEAKNESS = Holder.direct(new MobEffect());
  private MobEffects() {
  }
}
