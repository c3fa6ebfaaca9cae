// Minecraft stand-in: health and effects.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
  private float health = 20.0F;
  private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
  public float getHealth() { return health; }
  public boolean isAlive() { return super.isAlive() && health > 0.0F; }
  public boolean isPickable() { return true; }
  public boolean hurt(DamageSource source, float amount) {
    if (level().isClientSide || !isAlive()) return false;
    health = Math.max(0.0F, health - amount);
    return true;
  }
  /**
   * This replaces any current effect and gives true only for a new one, unlike Minecraft, which
   * merges effects.
   */
  public boolean addEffect(MobEffectInstance effect) { return effects.put(effect.getEffect(), effect) == null; }
}
