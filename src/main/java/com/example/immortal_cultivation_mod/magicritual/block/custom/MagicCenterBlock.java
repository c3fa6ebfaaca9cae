/*
 * Ties a ritual centre's block to its block entity. When the block is replaced by a different
 * block, it drops that entity from the two registries that MagicCenterBlockEntity.onLoad joined it
 * to, so neither keeps a centre that is gone.
 */
package com.example.immortal_cultivation_mod.magicritual.block.custom;

import com.example.immortal_cultivation_mod.magicritual.center.CenterEffectSupport;
import com.example.immortal_cultivation_mod.magicritual.center.TeleportCodeRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The block of a ritual's centre. Removing it takes the centre out of the teleport codes and the
 * loaded centres.
 */
public class MagicCenterBlock extends Block implements EntityBlock {
    public MagicCenterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Never returns null here: each placed centre block gets a fresh MagicCenterBlockEntity.
     */
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MagicCenterBlockEntity(pos, state);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A state change that keeps the same block is skipped, so the centre stays registered. The
        // entity must be looked up before super.onRemove, which removes it from the level.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof MagicCenterBlockEntity center) {
            TeleportCodeRegistry.unregister(center);
            CenterEffectSupport.unregister(center);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
