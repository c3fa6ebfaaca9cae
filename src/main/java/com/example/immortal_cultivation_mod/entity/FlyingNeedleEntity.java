/*
 * Implements a thrown flying needle that carries one copy of the weapon stack, bonus qi damage,
 * the launch qi amount and an explosive flag. While launchQi is positive, the server emits a qi
 * particle trail from the owner's method particles each tick, and the needle is discarded after
 * 200 ticks. An entity hit deals the weapon's base damage, at least 4, plus the injected qi. The
 * result is adjusted by the forging and restriction systems, and their on-hit effects apply only
 * if the hurt call succeeds. An impact either explodes, scaled by launch qi, or shows crit
 * particles. All four fields are saved to NBT and restored from it.
 */
package com.example.immortal_cultivation_mod.entity;

import com.example.immortal_cultivation_mod.item.ForgingSystem;
import com.example.immortal_cultivation_mod.item.ModItems;
import com.example.immortal_cultivation_mod.item.QiInfusedWeapon;
import com.example.immortal_cultivation_mod.item.WeaponRestrictionSystem;
import com.example.immortal_cultivation_mod.particle.MethodQiParticleEffects;
import com.example.immortal_cultivation_mod.particle.ModParticles;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class FlyingNeedleEntity extends ThrowableItemProjectile {
    /**
     * An empty stack is replaced by a plain flying needle when the entity is loaded.
     */
    private ItemStack weaponStack = ItemStack.EMPTY;
    private float injectedQiDamage;
    private double launchQi;
    private boolean explosive;

    public FlyingNeedleEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public FlyingNeedleEntity(ServerLevel level, ServerPlayer owner, ItemStack stack,
                              float injectedQiDamage, double launchQi, boolean explosive) {
        super(ModEntities.FLYING_NEEDLE.get(), owner, level);
        setOwner(owner);
        // Only a single item is carried, whatever the count of the thrown stack.
        weaponStack = stack.copyWithCount(1);
        setItem(weaponStack);
        // Negative inputs are clamped to zero, so they cannot reduce damage or enable the trail or
        // explosion.
        this.injectedQiDamage = Math.max(0.0F, injectedQiDamage);
        this.launchQi = Math.max(0.0, launchQi);
        this.explosive = explosive;
        // Spawns 0.65 blocks ahead of the eyes along the look direction and 0.08 blocks lower.
        Vec3 spawn = owner.getEyePosition()
                .add(owner.getLookAngle().normalize().scale(0.65)).add(0.0, -0.08, 0.0);
        setPos(spawn.x, spawn.y, spawn.z);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.FLYING_NEEDLE.get();
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel && launchQi > 0.0) {
            emitQiTrail(serverLevel);
        }
        if (!level().isClientSide && tickCount > 200) {
            discard();
        }
    }

    private void emitQiTrail(ServerLevel level) {
        List<SimpleParticleType> particles = getOwner() instanceof ServerPlayer owner
                ? MethodQiParticleEffects.particlesForPlayer(owner)
                : List.of(ModParticles.METHOD_QI_NEUTRAL.get());
        Vec3 velocity = getDeltaMovement();
        // A near-zero velocity cannot be normalised meaningfully, so +Z is used as a fallback
        // direction.
        Vec3 direction = velocity.lengthSqr() < 0.0001
                ? new Vec3(0.0, 0.0, 1.0) : velocity.normalize();
        for (int index = 0; index < 4; index++) {
            // Points are spaced 0.11 apart behind the needle; index 3 sits 0.33 blocks back.
            Vec3 point = position().subtract(direction.scale(index * 0.11));
            // Offsetting the index by tickCount rotates through the particle list from tick to
            // tick.
            SimpleParticleType particle = particles.get((tickCount + index) % particles.size());
            level.sendParticles(particle, point.x, point.y, point.z, 1, 0.012, 0.012, 0.012, 0.004);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (level().isClientSide) {
            return;
        }
        Entity target = ModelBonePartEntity.resolveParent(result.getEntity());
        // Hitting the owner returns without finishImpact, so this hit does not remove the needle.
        if (target == getOwner()) {
            return;
        }
        // For example, a base of 2.5 is raised to 4, and with 3 injected qi damage the total is 7
        // before adjustment.
        float damage = (float) Math.max(4.0, QiInfusedWeapon.baseAttackDamage(weaponStack))
                + injectedQiDamage;
        if (target instanceof LivingEntity victim) {
            // The forging adjustment runs first, and its result feeds the restriction adjustment.
            damage = ForgingSystem.adjustWeaponDamage(weaponStack, victim, damage);
            damage = WeaponRestrictionSystem.adjustWeaponDamage(weaponStack, victim, damage);
        }
        boolean hurt = target.hurt(damageSources().thrown(this, getOwner()), damage);
        if (hurt && target instanceof LivingEntity victim) {
            ForgingSystem.applyWeaponHitEffects(weaponStack, victim);
            WeaponRestrictionSystem.applyWeaponHitEffects(weaponStack, victim);
        }
        // The needle ends its flight whether or not the hurt call succeeded.
        finishImpact(result.getLocation());
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        if (!level().isClientSide) {
            finishImpact(result.getLocation());
        }
    }

    private void finishImpact(Vec3 location) {
        if (level() instanceof ServerLevel serverLevel) {
            if (explosive && launchQi > 0.0) {
                // Radius grows with the square root of launch qi; 64 qi gives 1.5 + 8/8 = 2.5, and
                // 3136 qi would give 8.5 but is clamped to 8.
                float radius = Mth.clamp(
                        1.5F + (float) Math.sqrt(launchQi) / 8.0F, 1.5F, 8.0F);
                serverLevel.sendParticles(
                        ParticleTypes.EXPLOSION_EMITTER,
                        location.x, location.y, location.z, 1, 0.0, 0.0, 0.0, 0.0);
                // The explosion is credited to the owner when there is one, and otherwise to the
                // needle itself.
                Entity source = getOwner() == null ? this : getOwner();
                serverLevel.explode(source, location.x, location.y, location.z,
                        radius, false, Level.ExplosionInteraction.BLOCK);
            } else {
                serverLevel.sendParticles(ParticleTypes.CRIT,
                        location.x, location.y, location.z, 8, 0.15, 0.15, 0.15, 0.05);
            }
            discard();
            return;
        }
        discard();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // These keys must match the ones read back in readAdditionalSaveData.
        tag.putFloat("InjectedQiDamage", injectedQiDamage);
        tag.putDouble("LaunchQi", launchQi);
        tag.putBoolean("Explosive", explosive);
        if (!weaponStack.isEmpty()) {
            tag.put("NeedleStack", weaponStack.saveOptional(registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        injectedQiDamage = tag.getFloat("InjectedQiDamage");
        launchQi = tag.getDouble("LaunchQi");
        explosive = tag.getBoolean("Explosive");
        // If the key is missing, the default stack is kept and then replaced by a plain needle
        // below.
        if (tag.contains("NeedleStack")) {
            weaponStack = ItemStack.parseOptional(registryAccess(), tag.getCompound("NeedleStack"));
        }
        if (weaponStack.isEmpty()) {
            weaponStack = new ItemStack(ModItems.FLYING_NEEDLE.get());
        }
        // Re-sets the displayed item so it matches the restored or fallback stack.
        setItem(weaponStack);
    }
}
