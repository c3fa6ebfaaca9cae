/*
 * Checks how BeastMoveBlockBreaker breaks blocks with a CrimsonScaleFlameLizardEntity as the
 * breaker: breakSphere around a point and breakBox over a box. It also checks how the forcefield's
 * interceptAttackPath stops attacks. Each test gets a fresh level, lays out rows of blocks along z
 * = 0, and compares the count each call returns with the blocks left standing.
 */
package com.example.immortal_cultivation_mod.entity;

import static com.example.immortal_cultivation_mod.magicritual.TeleportCodesTest.place;
import static com.example.immortal_cultivation_mod.magicritual.center.MagicCenterTypeRegistry.FORCEFIELD;
import static com.example.immortal_cultivation_mod.magicritual.center.behavior.ForcefieldCenterBehavior.*;
import static net.minecraft.world.level.block.Blocks.*;
import static net.neoforged.fml.loading.StandInLauncher.start;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.event.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class BeastMoveBlockBreakerTest {
    Vec3 origin = new Vec3(0.5, 60.5, 0.5);
    ServerLevel level = start().level();
    Mob beast = EntityType.Builder.of(CrimsonScaleFlameLizardEntity::new, MobCategory.MONSTER).build("b").create(level);

    /**
     * Sets one block per argument, stepping east from x.
     */
    void row(int x, int y, Block... bs) {
        for (var k : bs) level.setBlock(new BlockPos(x++, y, 0), k.defaultBlockState(), 3);
    }

    BlockPos at(int x) { return new BlockPos(x, 60, 0); }

    /**
     * The box runs from x 0 to 9 at y 60; h is the last argument, and in the test below stone
     * breaks at 2 while the chest needs 100.
     */
    int box(float h) { return BeastMoveBlockBreaker.breakBox(level, beast, new AABB(0, 60, 0, 9, 60, 0), origin, 9, h); }

    @Test
    void sphereBreaksNearestFirst() {
        row(-1, 60, STONE, STONE);
        row(-1, 61, STONE); // in the box, not the ellipsoid
        // The first call breaks only the stone at x = 0, which holds the origin, and leaves x = -1
        // standing.
        assertEquals(1, BeastMoveBlockBreaker.breakSphere(level, beast, origin, 5, 1, 1, 2));
        assertFalse(level.getBlockState(at(-1)).isAir());
        // With 9 in place of 1 it breaks one more, x = -1; the stone at (-1, 61) lies outside the
        // ellipsoid and stays.
        assertEquals(1, BeastMoveBlockBreaker.breakSphere(level, beast, origin, 5, 1, 9, 2));
    }

    @Test
    void boxSparesWhatMayNotBreak() {
        // The field cuts off x=7; x=9, no field, must not cut off x=1.
        row(1, 60, STONE, WATER, OBSIDIAN, CHEST, STONE, STONE, STONE);
        var u = new java.util.UUID(0, 1);
        place(level, at(9), "", u);
        // The row starting at x = 1 holds stone, water, obsidian, chest and three stones; the
        // stones at x = 5 and x = 6 are locked by the sect and ruin protections.
        SmallSectProtection.lock(level, new AABB(at(5)));
        DeadRuinProtection.lock(level, new AABB(at(6)));
        var f = new BlockPos(7, 60, 8);
        place(level, f, FORCEFIELD, u);
        var g = level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING);
        // With mobGriefing off nothing breaks.
        g.set(false, null);
        assertEquals(0, box(2));
        g.set(true, null);
        // With it on and a limit of 2, only the stone at x = 1 breaks; water, obsidian and the
        // chest stay, and x = 5 to 7 are guarded.
        assertEquals(1, box(2));
        // The stone at x = 1 is already gone, so the single block broken here is the chest, while
        // the obsidian still stands.
        assertEquals(1, box(100)); // the chest (2.5)
        var in = Vec3.atCenterOf(f);
        // An attack of STRENGTH on a path into the field is stopped; one of STRENGTH + 1 is not.
        assertTrue(interceptAttackPath(beast, origin, in, STRENGTH));
        assertFalse(interceptAttackPath(beast, origin, in, STRENGTH + 1));
        assertFalse(interceptAttackPath(beast, in.add(RADIUS, 0, 0), in, 1)); // the edge is inside
        // Once the centre block is gone, the field stops nothing, even at strength 1.
        level.destroyBlock(f, false, null);
        assertFalse(interceptAttackPath(beast, origin, in, 1));
        // A discarded beast breaks nothing, even with griefing on.
        beast.discard();
        assertEquals(0, box(2));
    }
}
