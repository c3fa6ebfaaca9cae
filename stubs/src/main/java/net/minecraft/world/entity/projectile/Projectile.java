// Stand-in for Minecraft 1.21.1: a projectile with an owner; a hit goes to onHitEntity or onHitBlock.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;
    @Nullable
    private UUID ownerUUID;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    @Nullable
    public Entity getOwner() {
        if (owner == null && ownerUUID != null) {
            owner = level().getAllEntities().stream().filter(e -> e.getUUID().equals(ownerUUID)).findFirst().orElse(null);
        }
        return owner;
    }

    @Override
    public void tick() {
        Entity currentOwner = getOwner();
        if (!leftOwner && (currentOwner == null || !currentOwner.getBoundingBox().intersects(getBoundingBox().inflate(1.0D)))) {
            leftOwner = true;
        }
        super.tick();
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).normalize().scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) (Math.atan2(motion.x, motion.z) * 180.0D / Math.PI));
        setXRot((float) (Math.atan2(motion.y, motion.horizontalDistance()) * 180.0D / Math.PI));
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        float x = -(float) Math.sin(yRot * Math.PI / 180.0D) * (float) Math.cos(xRot * Math.PI / 180.0D);
        float y = -(float) Math.sin((xRot + zOffset) * Math.PI / 180.0D);
        float z = (float) Math.cos(yRot * Math.PI / 180.0D) * (float) Math.cos(xRot * Math.PI / 180.0D);
        shoot(x, y, z, velocity, inaccuracy);
    }

    protected boolean canHitEntity(Entity target) {
        if (!target.canBeHitByProjectile()) {
            return false;
        }
        Entity currentOwner = getOwner();
        return currentOwner == null || leftOwner || target != currentOwner;
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else if (result instanceof BlockHitResult blockHit && result.getType() == HitResult.Type.BLOCK) {
            onHitBlock(blockHit);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.putUUID("Owner", ownerUUID);
        }
        tag.putBoolean("LeftOwner", leftOwner);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) {
            ownerUUID = tag.getUUID("Owner");
            owner = null;
        }
        leftOwner = tag.getBoolean("LeftOwner");
    }
}
