/*
 * Holds a centre's persistent id and its type id, and saves both with the block. On loading into a
 * server level it adds itself to the teleport codes and the loaded centres, and the block's
 * removal later takes it out of both again.
 */
package com.example.immortal_cultivation_mod.magicritual.block.custom;

import com.example.immortal_cultivation_mod.block.ModBlockEntities;
import com.example.immortal_cultivation_mod.magicritual.center.CenterEffectSupport;
import com.example.immortal_cultivation_mod.magicritual.center.TeleportCodeRegistry;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A ritual centre: its id is made once and kept, and its type id, set by the block's NBT, picks
 * its behaviour from MagicCenterTypeRegistry.
 */
public class MagicCenterBlockEntity extends BlockEntity {
    private static final String CENTER_ID_TAG = "CenterId";
    private static final String CENTER_TYPE_TAG = "CenterType";
    /**
     * A new entity gets a random id, and loadAdditional replaces it with the saved one, so the id
     * stays the same across saves and reloads.
     */
    private UUID centerId = UUID.randomUUID();
    private String centerTypeId = "";

    public MagicCenterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MAGIC_CENTER.get(), pos, state);
    }

    public UUID getCenterId() {
        return centerId;
    }

    public String getCenterTypeId() {
        return centerTypeId;
    }

    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Client-side copies are kept out, so the registries only ever hold server-level centres.
        if (level instanceof ServerLevel) {
            TeleportCodeRegistry.register(this);
            CenterEffectSupport.register(this);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putUUID(CENTER_ID_TAG, centerId);
        tag.putString(CENTER_TYPE_TAG, centerTypeId);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Without a saved id the random one from construction stays, and the next save writes it.
        if (tag.hasUUID(CENTER_ID_TAG)) {
            centerId = tag.getUUID(CENTER_ID_TAG);
        }
        // Read unconditionally, so a tag without a type replaces any type set before with
        // getString's default.
        centerTypeId = tag.getString(CENTER_TYPE_TAG);
    }
}
