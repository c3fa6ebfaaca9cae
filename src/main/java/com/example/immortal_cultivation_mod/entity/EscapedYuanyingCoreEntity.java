package com.example.immortal_cultivation_mod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * A cultivator's escaped nascent soul; its behaviour is the larger program's, and dragon scales
 * pass it by.
 */
public class EscapedYuanyingCoreEntity extends Mob {
    public EscapedYuanyingCoreEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
