/*
 * Lets a beast's movement skills really remove world blocks inside an ellipsoid or a box. Both
 * public entry points hand an area, an origin and a shape test to breakBlocks. breakBlocks gathers
 * every position that passes the shape test and canBreak, and sorts them nearest to the origin
 * first. It then destroys them until maxBlocks succeed, running canBreak again on each one just
 * before removal.
 */
package com.example.immortal_cultivation_mod.entity;

import com.example.immortal_cultivation_mod.event.DeadRuinProtection;
import com.example.immortal_cultivation_mod.event.SmallSectProtection;
import com.example.immortal_cultivation_mod.magicritual.center.CenterEffectSupport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 供魔兽的位移技能在限定区域内真实破坏世界方块。
 *
 * <p>只处理方块移除，跳过空气、流体、龙免疫方块、带方块实体的方块、受宗门或遗迹保护的方块、
 * 超出硬度上限的方块以及被力场阻断路径的方块；需要开启生物破坏规则。</p>
 */
public final class BeastMoveBlockBreaker {
    private BeastMoveBlockBreaker() {
    }

    /**
     * 以 center 为中心破坏一个椭球区域内的方块。
     *
     * <p>按距离中心由近到远破坏，最多 maxBlocks 个，返回成功破坏的方块数量。</p>
     */
    public static int breakSphere(ServerLevel level,
                                  Mob beast,
                                  Vec3 center,
                                  double radius,
                                  double verticalRadius,
                                  int maxBlocks,
                                  float maxHardness) {
        // Rejecting non-positive radii here also keeps the ellipsoid test below from dividing by a
        // zero radiusSq or verticalRadiusSq.
        if (radius <= 0.0 || verticalRadius <= 0.0) {
            return 0;
        }

        double radiusSq = radius * radius;
        double verticalRadiusSq = verticalRadius * verticalRadius;
        // The scan box just encloses the ellipsoid; for center (0.5, 64.5, 0.5), radius 2 and
        // verticalRadius 1 it spans x and z from -1.5 to 2.5 and y from 63.5 to 65.5.
        AABB area = new AABB(center, center).inflate(radius, verticalRadius, radius);
        return breakBlocks(level, beast, area, center, maxBlocks, maxHardness, pos -> {
            Vec3 offset = Vec3.atCenterOf(pos).subtract(center);
            // Normalised ellipsoid test on block centers, with the boundary included; with radius
            // 2 and verticalRadius 1, offset (1, 0.5, 1) gives 2/4 + 0.25 = 0.75 and passes, and
            // offset (2, 0, 0) gives exactly 1.0 and also passes.
            return (offset.x * offset.x + offset.z * offset.z) / radiusSq
                    + (offset.y * offset.y) / verticalRadiusSq <= 1.0;
        });
    }

    /**
     * 在调用者给定的 AABB 内破坏方块。
     *
     * <p>按距离攻击中心 origin 由近到远破坏，最多 maxBlocks 个，返回成功破坏的方块数量。</p>
     */
    public static int breakBox(ServerLevel level,
                               Mob beast,
                               AABB area,
                               Vec3 origin,
                               int maxBlocks,
                               float maxHardness) {
        // The shape test accepts everything, so every loaded block in the box is judged by
        // canBreak alone.
        return breakBlocks(level, beast, area, origin, maxBlocks, maxHardness, pos -> true);
    }

    private static int breakBlocks(ServerLevel level,
                                   Mob beast,
                                   AABB area,
                                   Vec3 origin,
                                   int maxBlocks,
                                   float maxHardness,
                                   Predicate<BlockPos> shapeFilter) {
        // A non-positive cap, a negative hardness limit or a dead beast breaks nothing.
        if (maxBlocks <= 0 || maxHardness < 0.0F || !beast.isAlive()) {
            return 0;
        }
        if (!level.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
            return 0;
        }

        List<BlockPos> candidates = new ArrayList<>();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // The bounds are floored and inclusive, so a box edge at 2.5 still includes block 2.
        for (int y = Mth.floor(area.minY); y <= Mth.floor(area.maxY); y++) {
            for (int x = Mth.floor(area.minX); x <= Mth.floor(area.maxX); x++) {
                for (int z = Mth.floor(area.minZ); z <= Mth.floor(area.maxZ); z++) {
                    cursor.set(x, y, z);
                    // The cursor is reused on every iteration, so an immutable copy is stored;
                    // adding the cursor itself would leave every list entry pointing at the last
                    // position set.
                    BlockPos candidate = cursor.immutable();
                    if (!shapeFilter.test(candidate)
                            || !canBreak(level, beast, origin, candidate, maxHardness)) {
                        continue;
                    }
                    candidates.add(candidate);
                }
            }
        }

        // Sorting nearest-first means that when the cap cuts the list short, the blocks closest to
        // the origin are the ones removed.
        candidates.sort(Comparator.comparingDouble(pos ->
                Vec3.atCenterOf(pos).distanceToSqr(origin)
        ));

        int broken = 0;
        for (BlockPos pos : candidates) {
            // The cap counts successful breaks only, so candidates that fail the recheck or
            // destroyBlock do not use up the budget.
            if (broken >= maxBlocks) {
                break;
            }
            // 之前的破坏可能改变了方块状态，破坏前重新检查
            if (!canBreak(level, beast, origin, pos, maxHardness)) {
                continue;
            }
            // Drops are disabled and the beast is passed as the breaker; only a true result is
            // counted.
            if (level.destroyBlock(pos, false, beast)) {
                broken++;
            }
        }
        return broken;
    }

    private static boolean canBreak(ServerLevel level,
                                    Mob beast,
                                    Vec3 origin,
                                    BlockPos pos,
                                    float maxHardness) {
        // Positions in unloaded chunks are rejected before their state is read.
        if (!level.hasChunkAt(pos)) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        if (state.isAir()
                || !state.getFluidState().isEmpty()
                || state.is(BlockTags.DRAGON_IMMUNE)
                || level.getBlockEntity(pos) != null) {
            return false;
        }
        if (SmallSectProtection.isLocked(level, pos) || DeadRuinProtection.isLocked(level, pos)) {
            return false;
        }

        float hardness = state.getDestroySpeed(level, pos);
        // Negative hardness marks unbreakable blocks such as bedrock; with maxHardness 0 only
        // blocks of hardness exactly 0 qualify.
        if (hardness < 0.0F || hardness > maxHardness) {
            return false;
        }
        // The path checked runs from the origin to the block's center, so a forcefield in between
        // spares blocks behind it.
        return !CenterEffectSupport.isForcefieldRouteBlocked(beast, origin, Vec3.atCenterOf(pos));
    }
}
