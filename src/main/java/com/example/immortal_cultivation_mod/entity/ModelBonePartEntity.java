package com.example.immortal_cultivation_mod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.entity.PartEntity;

import org.jetbrains.annotations.Nullable;

/**
 * One bone of a multi-part beast, so each part of its model can be hit. A hit on a part is a hit
 * on the beast.
 */
public class ModelBonePartEntity extends PartEntity<Entity> {
    public ModelBonePartEntity(Entity parent) {
        super(parent);
    }

    /** The beast a part belongs to, or the entity itself when it is not a part. */
    public static Entity resolveParent(Entity entity) {
        return entity instanceof ModelBonePartEntity part ? part.getParent() : entity;
    }

    @Nullable
    public static LivingEntity resolveLiving(Entity entity) {
        return resolveParent(entity) instanceof LivingEntity living ? living : null;
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }
}
