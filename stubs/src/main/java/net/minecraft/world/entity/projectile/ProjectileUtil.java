// Stand-in for Minecraft 1.21.1: finds the first block or entity on a projectile's step, sampled every tenth of a block.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.level();
        Vec3 from = projectile.position();
        Vec3 motion = projectile.getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.1D));
        BlockPos last = BlockPos.containing(from);
        for (int step = 1; step <= steps; step++) {
            Vec3 point = from.add(motion.scale(step / (double) steps));
            for (Entity entity : level.getEntities(projectile, new AABB(point, point).inflate(0.3D), filter)) {
                return new EntityHitResult(entity, point);
            }
            BlockPos pos = BlockPos.containing(point);
            BlockState state = level.getBlockState(pos);
            Vec3 local = point.add(-pos.getX(), -pos.getY(), -pos.getZ());
            if (!state.isAir() && state.getCollisionShape(level, pos).toAabbs().stream().anyMatch(box -> box.contains(local))) {
                return new BlockHitResult(point, faceEntered(last, pos, motion), pos, false);
            }
            last = pos;
        }
        return BlockHitResult.miss(from.add(motion), Direction.UP, BlockPos.containing(from.add(motion)));
    }

    private static Direction faceEntered(BlockPos from, BlockPos to, Vec3 motion) {
        if (to.getX() != from.getX()) {
            return to.getX() > from.getX() ? Direction.WEST : Direction.EAST;
        }
        if (to.getY() != from.getY()) {
            return to.getY() > from.getY() ? Direction.DOWN : Direction.UP;
        }
        if (to.getZ() != from.getZ()) {
            return to.getZ() > from.getZ() ? Direction.NORTH : Direction.SOUTH;
        }
        return motion.y <= 0.0D ? Direction.UP : Direction.DOWN;
    }
}
