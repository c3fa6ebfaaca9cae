/*
 * Names the namespaced centre type ids that centres compare against their stored type, as
 * CenterEffectSupport does for forcefields.
 */
package com.example.immortal_cultivation_mod.magicritual.center;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;

/** The type ids a centre can carry. */
public final class MagicCenterTypeRegistry {
    public static final String TELEPORT = ImmortalCultivationMod.MOD_ID + ":teleport";
    public static final String FORCEFIELD = ImmortalCultivationMod.MOD_ID + ":forcefield";

    private MagicCenterTypeRegistry() {
    }
}
