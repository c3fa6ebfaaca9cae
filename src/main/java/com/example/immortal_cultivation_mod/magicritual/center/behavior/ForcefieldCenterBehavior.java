package com.example.immortal_cultivation_mod.magicritual.center.behavior;

import com.example.immortal_cultivation_mod.magicritual.center.CenterEffectSupport;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A forcefield centre shields a sphere around its block. */
public final class ForcefieldCenterBehavior {
    public static final double RADIUS = 8.0D;
    public static final float STRENGTH = 300.0F;

    private ForcefieldCenterBehavior() {
    }

    /**
     * True when a field absorbs the attack: its route crosses a field and its strength is no more
     * than the field's.
     */
    public static boolean interceptAttackPath(Entity interceptor, Vec3 origin, Vec3 target, float strength) {
        return strength <= STRENGTH && CenterEffectSupport.isForcefieldRouteBlocked(interceptor, origin, target);
    }
}
