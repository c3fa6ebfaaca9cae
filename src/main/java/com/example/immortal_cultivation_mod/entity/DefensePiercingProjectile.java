/*
 * Marks projectiles that ignore part of a target's defense and can scale damage during shield
 * blocking. The static helpers read these values from a DamageSource's direct entity and clamp
 * them, returning neutral values for any source that is not such a projectile.
 */
package com.example.immortal_cultivation_mod.entity;

import net.minecraft.world.damagesource.DamageSource;

/**
 * 可穿透防御的弹丸接口。
 */
public interface DefensePiercingProjectile {
    /**
     * 绕过目标原防御值的比例；0.70 表示忽略 70% 原防御。
     */
    float defenseBypass();

    /**
     * 在护盾格挡阶段额外生效的伤害倍率。
     */
    default float shieldDamageMultiplier() {
        return 1.0F;
    }

    /**
     * Returns null when the source is null or its direct entity does not implement this interface.
     */
    static DefensePiercingProjectile from(DamageSource source) {
        return source != null
                && source.getDirectEntity() instanceof DefensePiercingProjectile projectile
                ? projectile : null;
    }

    static float defenseBypass(DamageSource source) {
        DefensePiercingProjectile projectile = from(source);
        // Clamped to 0 to 1, so 1.3 becomes 1.0 and -0.2 becomes 0.0; a source that is not
        // piercing gives 0.
        return projectile == null
                ? 0.0F : Math.max(0.0F, Math.min(1.0F, projectile.defenseBypass()));
    }

    static float shieldMultiplier(DamageSource source) {
        DefensePiercingProjectile projectile = from(source);
        // Negative multipliers are raised to 0, but there is no upper limit; a source that is not
        // piercing gives 1.
        return projectile == null
                ? 1.0F : Math.max(0.0F, projectile.shieldDamageMultiplier());
    }
}
