/*
 * A thrown talisman that flies as a vanilla throwable until it strikes, then freezes in place for
 * its impact effect and is removed. On the server, onHit pins it to the hit point, stops it and
 * broadcasts an entity event. handleEntityEvent makes the client copy do the same. From then on
 * tick only counts impactAge, and the server discards the entity once that count reaches the
 * attack type's effect length. The attack type is the only field this class writes to save data.
 */
package com.example.immortal_cultivation_mod.entity;

import com.example.immortal_cultivation_mod.item.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A talisman thrown with one of its three attacks. On a hit it stops where it struck and stays
 * for its impact effect, then it is gone.
 */
public class FireballTalismanProjectileEntity extends ThrowableItemProjectile {
    /**
     * Entity event id for the impact; handleEntityEvent passes any other id to the superclass.
     */
    private static final byte IMPACT_EVENT = 3;
    /**
     * Damage for an entity hit, the same for all three attack types.
     */
    private static final float DAMAGE = 8.0F;
    /**
     * The registry constructor leaves this default, and readAdditionalSaveData replaces it when a
     * saved entity loads.
     */
    private AttackType attackType = AttackType.FIREBALL;
    private boolean impacted;
    private int impactAge;

    public FireballTalismanProjectileEntity(EntityType<? extends FireballTalismanProjectileEntity> type, Level level) {
        super(type, level);
    }

    public FireballTalismanProjectileEntity(Level level, LivingEntity owner, AttackType attackType) {
        super(ModEntities.FIREBALL_TALISMAN_PROJECTILE.get(), owner, level);
        this.attackType = attackType;
    }

    /** Each attack's trail colour, and how many ticks its impact effect lasts. */
    public enum AttackType {
        /**
         * Red, green and blue run from 0 to 1. BLAST_WIND's 27 ticks last about 1.35 seconds at 20
         * ticks per second.
         */
        FIREBALL(1.0F, 0.42F, 0.1F, 14),
        SPIRIT_SEAL(0.55F, 0.85F, 1.0F, 12),
        BLAST_WIND(0.62F, 1.0F, 0.86F, 27);

        private final float red;
        private final float green;
        private final float blue;
        private final int impactVfxTicks;

        AttackType(float red, float green, float blue, int impactVfxTicks) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.impactVfxTicks = impactVfxTicks;
        }
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.FIREBALL_TALISMAN.get();
    }

    public AttackType attackType() {
        return attackType;
    }

    public float trailRed() {
        return attackType.red;
    }

    public float trailGreen() {
        return attackType.green;
    }

    public float trailBlue() {
        return attackType.blue;
    }

    public boolean impacted() {
        return impacted;
    }

    /** Ticks since the impact. */
    public int impactAge() {
        return impactAge;
    }

    public int impactVfxTicks() {
        return attackType.impactVfxTicks;
    }

    @Override
    public void tick() {
        // After impact super.tick is skipped, so the talisman neither moves nor collides again.
        if (!impacted) {
            super.tick();
            return;
        }
        impactAge++;
        // Only the server removes the entity. A FIREBALL is discarded on the 14th tick after its
        // impact.
        if (!level().isClientSide && impactAge >= impactVfxTicks()) {
            discard();
        }
    }

    @Override
    protected void onHit(HitResult result) {
        // super.onHit dispatches entity hits to onHitEntity before the position is pinned below.
        super.onHit(result);
        if (!level().isClientSide) {
            // Snapping to the exact hit point puts the effect where the talisman struck, not where
            // this tick's movement ended.
            setPos(result.getLocation());
            impact();
            // The client's copy learns of the impact from this event and stops there too.
            level().broadcastEntityEvent(this, IMPACT_EVENT);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (!level().isClientSide) {
            // A hit on a bone part goes to its parent, and the damage source credits the thrower.
            ModelBonePartEntity.resolveParent(result.getEntity()).hurt(damageSources().thrown(this, getOwner()), DAMAGE);
        }
    }

    @Override
    public void handleEntityEvent(byte event) {
        if (event == IMPACT_EVENT) {
            impact();
        } else {
            super.handleEntityEvent(event);
        }
    }

    /**
     * Both the server path and the client event call this, so both sides hold the same stopped
     * state.
     */
    private void impact() {
        impacted = true;
        setDeltaMovement(Vec3.ZERO);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("AttackType", attackType.name());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing or unknown name matches no constant and keeps the current type.
        for (AttackType type : AttackType.values()) {
            if (type.name().equals(tag.getString("AttackType"))) {
                attackType = type;
            }
        }
    }
}
