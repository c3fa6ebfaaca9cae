// Stand-in for Minecraft 1.21.1: the damage sources the mod makes.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSource generic() {
        return new DamageSource("generic", null, null);
    }

    public DamageSource thrown(Entity projectile, @Nullable Entity thrower) {
        return new DamageSource("thrown", projectile, thrower);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }
}
