/*
 * Defines a thrown dragon-scale projectile. On the client each tick emits trailing ember
 * particles, plus sparks on every other tick; on the server the projectile is removed once it is
 * older than 80 ticks. An entity hit deals a fixed 280 thrown damage and sets the target on fire,
 * unless the forcefield interception call returns true. A block hit places fire on the struck
 * face, if mob griefing is on and the owner's route is not blocked. Both hit handlers end in
 * finishImpact, which on the server sends burst particles, plays a sound and discards the entity.
 */
package com.example.immortal_cultivation_mod.entity;

import com.example.immortal_cultivation_mod.item.ModItems;
import com.example.immortal_cultivation_mod.magicritual.center.CenterEffectSupport;
import com.example.immortal_cultivation_mod.magicritual.center.behavior.ForcefieldCenterBehavior;
import com.example.immortal_cultivation_mod.particle.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * 赤龙鳞抛射物：命中生物造成伤害并点燃，命中方块时在受击面放火。
 */
public final class CrimsonDragonScaleProjectileEntity extends ThrowableItemProjectile {
    /**
     * The same value is passed to the forcefield interception check and used for the real hurt
     * call.
     */
    private static final float DAMAGE = 280.0F;

    /**
     * Constructor used when the entity type is built without an owner.
     */
    public CrimsonDragonScaleProjectileEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Constructor that attaches the throwing entity as owner.
     */
    public CrimsonDragonScaleProjectileEntity(Level level, LivingEntity owner) {
        super(ModEntities.CRIMSON_DRAGON_SCALE_PROJECTILE.get(), owner, level);
    }

    @Override
    protected Item getDefaultItem() {
        // Fallback item shown for the projectile when no item has been set.
        return ModItems.CHI_LIN.get();
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) {
            // Particle velocity is the reverse of the motion scaled by 0.12, so embers drift back
            // behind the scale.
            level().addParticle(
                    ModParticles.DRAGON_EMBER.get(),
                    getX(),
                    getY(),
                    getZ(),
                    -getDeltaMovement().x * 0.12,
                    -getDeltaMovement().y * 0.12,
                    -getDeltaMovement().z * 0.12
            );
            // Even tick counts only, which halves the spark rate compared with the embers.
            if ((tickCount & 1) == 0) {
                level().addParticle(
                        ModParticles.DRAGON_SCALE_SPARK.get(),
                        getX(),
                        getY(),
                        getZ(),
                        -getDeltaMovement().x * 0.05,
                        -getDeltaMovement().y * 0.05,
                        -getDeltaMovement().z * 0.05
                );
            }
        } else if (tickCount > 80) {
            // Server-side lifetime cap of 80 ticks, which is 4 seconds at the normal 20 ticks per
            // second.
            discard();
        }
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        // Multipart hits are mapped to their parent first, so the owner and the three excluded
        // entity classes also cannot be hit through one of their parts.
        Entity actualTarget = ModelBonePartEntity.resolveParent(entity);
        return actualTarget != getOwner()
                && !(actualTarget instanceof CrimsonSkyFlameFloodDragonEntity)
                && !(actualTarget instanceof CrimsonScaleFlameLizardEntity)
                && !(actualTarget instanceof EscapedYuanyingCoreEntity)
                && super.canHitEntity(entity);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        LivingEntity target = ModelBonePartEntity.resolveLiving(result.getEntity());
        if (!level().isClientSide && target != null) {
            Entity owner = getOwner();
            // Without an owner the projectile itself and its current position stand in for the
            // attacker in the interception check.
            Entity interceptor = owner == null ? this : owner;
            Vec3 origin = owner == null ? position() : owner.getBoundingBox().getCenter();
            // A true result means the forcefield absorbed the attack, so the impact effects still
            // play but no damage or fire is applied.
            if (ForcefieldCenterBehavior.interceptAttackPath(
                    interceptor,
                    origin,
                    target.getBoundingBox().getCenter(),
                    DAMAGE
            )) {
                finishImpact(result);
                return;
            }
            // The damage source names both the projectile and its owner.
            target.hurt(damageSources().thrown(this, getOwner()), DAMAGE);
            target.igniteForSeconds(6.0F);
        }
        // Also reached on the client or when no living target resolves; on the client finishImpact
        // does nothing because the level is not a ServerLevel.
        finishImpact(result);
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        if (!level().isClientSide
                && level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
            Direction side = result.getDirection();
            // The fire goes into the neighbour on the struck face; hitting the top face of (10,
            // 64, 10) targets (10, 65, 10).
            BlockPos firePos = result.getBlockPos().relative(side);
            Entity owner = getOwner();
            // Only a living owner is checked against forcefields; with no owner, or an owner that
            // is not living, routeBlocked stays false.
            boolean routeBlocked = owner instanceof LivingEntity livingOwner
                    && CenterEffectSupport.isForcefieldRouteBlocked(
                    livingOwner,
                    livingOwner.getBoundingBox().getCenter(),
                    Vec3.atCenterOf(firePos)
            );
            // Fire is placed only into air, so it never replaces an existing block.
            if (!routeBlocked && level().getBlockState(firePos).isAir()) {
                level().setBlockAndUpdate(firePos, Blocks.FIRE.defaultBlockState());
            }
        }
        finishImpact(result);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
    }

    private void finishImpact(HitResult result) {
        // On the client nothing happens here and the entity is not discarded.
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ModParticles.DRAGON_EMBER.get(),
                    result.getLocation().x,
                    result.getLocation().y,
                    result.getLocation().z,
                    18,
                    0.34,
                    0.34,
                    0.34,
                    0.09
            );
            serverLevel.sendParticles(
                    ModParticles.DRAGON_SCALE_SPARK.get(),
                    result.getLocation().x,
                    result.getLocation().y,
                    result.getLocation().z,
                    12,
                    0.26,
                    0.26,
                    0.26,
                    0.16
            );
            // A null player means the sound is not excluded for anyone, so every nearby listener
            // hears it.
            serverLevel.playSound(null, blockPosition(), SoundEvents.FIRECHARGE_USE, SoundSource.HOSTILE, 0.65F, 1.45F);
            discard();
        }
    }
}
