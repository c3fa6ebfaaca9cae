package com.example.immortal_cultivation_mod.entity;

import static com.example.immortal_cultivation_mod.entity.BeastMoveBlockBreaker.*;
import static com.example.immortal_cultivation_mod.magicritual.center.MagicCenterTypeRegistry.FORCEFIELD;
import static com.example.immortal_cultivation_mod.magicritual.center.behavior.ForcefieldCenterBehavior.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.block.ModBlocks;
import com.example.immortal_cultivation_mod.event.*;
import com.example.immortal_cultivation_mod.magicritual.TeleportCodesTest;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class BeastMoveBlockBreakerTest {
    static final Vec3 O = new Vec3(0.5, 60.5, 0.5);
    final ServerLevel level = StandInLauncher.start().level();
    final Mob beast = EntityType.Builder.of(CrimsonScaleFlameLizardEntity::new, MobCategory.MONSTER)
            .sized(1, 1).build("beast").create(level);

    private void row(int x, int y, Block... blocks) {
        for (Block block : blocks) {
            level.setBlock(new BlockPos(x++, y, 0), block.defaultBlockState(), 3);
        }
    }

    @Test
    void sphereBreaksNearestBlocksFirstUpToBudget() {
        row(-4, 60, STONE, STONE, STONE, STONE, STONE);
        row(-4, 61, STONE); // in the box, not the ellipsoid
        assertEquals(3, breakSphere(level, beast, O, 5, 1, 3, 2));
        assertFalse(level.getBlockState(new BlockPos(-3, 60, 0)).isAir());
        assertEquals(2, breakSphere(level, beast, O, 5, 1, 9, 2));
    }

    @Test
    void boxAndForcefieldSpareWhatMayNotBreak() {
        // x=9 is a plain centre: a block entity, and no field.
        row(1, 60, STONE, WATER, OBSIDIAN, CHEST, STONE, STONE, BEDROCK, AIR, ModBlocks.MAGIC_CENTER.get());
        SmallSectProtection.lock(level, new AABB(new BlockPos(5, 60, 0)));
        DeadRuinProtection.lock(level, new AABB(new BlockPos(6, 60, 0)));
        row(13, 60, STONE); // inside the field, the origin outside
        var field = new BlockPos(20, 60, 0);
        TeleportCodesTest.place(level, field, FORCEFIELD, UUID.randomUUID());
        var box = new AABB(0, 60, 0, 14, 60, 0);
        var griefing = level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING);
        griefing.set(false, null);
        assertEquals(0, breakBox(level, beast, box, O, 9, 2));
        griefing.set(true, null);
        // Cap 2 spares the chest (2.5); cap 100 breaks only it.
        assertEquals(1, breakBox(level, beast, box, O, 9, 2));
        assertEquals(1, breakBox(level, beast, box, O, 9, 100));
        assertTrue(level.getBlockState(new BlockPos(4, 60, 0)).isAir());

        Vec3 in = Vec3.atCenterOf(field);
        assertTrue(interceptAttackPath(beast, O, in, STRENGTH));
        assertFalse(interceptAttackPath(beast, O, in, STRENGTH + 1));
        // A route wholly inside (the edge counts) passes.
        assertFalse(interceptAttackPath(beast, in.add(RADIUS, 0, 0), in, 1));
        level.setBlock(field, AIR.defaultBlockState(), 3);
        assertFalse(interceptAttackPath(beast, O, in, 1));
        beast.hurt(level.damageSources().generic(), 100);
        assertEquals(0, breakBox(level, beast, box, O, 9, 2));
    }
}
