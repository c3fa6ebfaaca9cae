package com.example.immortal_cultivation_mod.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;

/** Small sects that the larger program builds lock their bounds here, so beasts don't break them. */
public final class SmallSectProtection {
    private static final String DATA_NAME = "immortal_cultivation_small_sects";

    private SmallSectProtection() {
    }

    public static void lock(ServerLevel level, AABB box) {
        ProtectedAreas.get(level, DATA_NAME).lock(box);
    }

    public static boolean isLocked(ServerLevel level, BlockPos pos) {
        return ProtectedAreas.get(level, DATA_NAME).isLocked(pos);
    }
}
