package com.example.immortal_cultivation_mod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** The crimson flood dragon; its behaviour is the larger program's, and its scales never hurt it. */
public class CrimsonSkyFlameFloodDragonEntity extends Monster {
    public CrimsonSkyFlameFloodDragonEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
