package com.example.immortal_cultivation_mod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** The dragon's lizard kin; its behaviour is the larger program's, and dragon scales never hurt it. */
public class CrimsonScaleFlameLizardEntity extends Monster {
    public CrimsonScaleFlameLizardEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
