package com.example.immortal_cultivation_mod.magicritual.center;

import com.example.immortal_cultivation_mod.magicritual.block.custom.MagicCenterBlockEntity;
import com.example.immortal_cultivation_mod.magicritual.center.behavior.ForcefieldCenterBehavior;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** The loaded centres of each level, for the effects that reach beyond a centre's block. */
public final class CenterEffectSupport {
    // Weak keys, so a level that is unloaded takes its centres with it.
    private static final Map<Level, Map<BlockPos, MagicCenterBlockEntity>> LOADED = new WeakHashMap<>();

    private CenterEffectSupport() {
    }

    public static void register(MagicCenterBlockEntity center) {
        LOADED.computeIfAbsent(center.getLevel(), ignored -> new HashMap<>()).put(center.getBlockPos(), center);
    }

    public static void unregister(MagicCenterBlockEntity center) {
        Map<BlockPos, MagicCenterBlockEntity> centers = LOADED.get(center.getLevel());
        if (centers != null) {
            centers.remove(center.getBlockPos(), center);
        }
    }

    /**
     * A route is blocked when a forcefield in the entity's level holds exactly one of its ends,
     * so it crosses the field's sphere.
     */
    public static boolean isForcefieldRouteBlocked(Entity entity, Vec3 from, Vec3 to) {
        double radiusSq = ForcefieldCenterBehavior.RADIUS * ForcefieldCenterBehavior.RADIUS;
        for (MagicCenterBlockEntity center : LOADED.getOrDefault(entity.level(), Map.of()).values()) {
            if (!MagicCenterTypeRegistry.FORCEFIELD.equals(center.getCenterTypeId())) {
                continue;
            }
            Vec3 middle = Vec3.atCenterOf(center.getBlockPos());
            if ((from.distanceToSqr(middle) <= radiusSq) != (to.distanceToSqr(middle) <= radiusSq)) {
                return true;
            }
        }
        return false;
    }
}
