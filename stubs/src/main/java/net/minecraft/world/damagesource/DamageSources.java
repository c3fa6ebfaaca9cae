// Minecraft stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import org.jetbrains.annotations.*;

public class DamageSources {
  public DamageSource generic() { return new DamageSource("generic", null, null); }
  public DamageSource thrown(Entity projectile, @Nullable Entity thrower) { return new DamageSource("thrown", projectile, thrower); }
  public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
}