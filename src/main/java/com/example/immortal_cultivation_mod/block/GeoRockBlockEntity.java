package com.example.immortal_cultivation_mod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/** The block entity behind every geo-rock block; it exists so that GeckoLib can draw the model. */
public class GeoRockBlockEntity extends BlockEntity implements GeoBlockEntity {
    private static final String SPELL_ID_TAG = "SpellId";
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    // Only a Dunwu stele reads this; the id comes from the block's NBT, as /setblock gives it.
    private String steleSpellId = "";

    public GeoRockBlockEntity(BlockPos pos, BlockState state) {
        this(ModBlockEntities.GEO_ROCK.get(), pos, state);
    }

    protected GeoRockBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** The block's registry path, which names its geo model, its texture and its render placement. */
    public String modelName() {
        return BuiltInRegistries.BLOCK.getKey(getBlockState().getBlock()).getPath();
    }

    public String steleSpellId() {
        return steleSpellId;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!steleSpellId.isEmpty()) {
            tag.putString(SPELL_ID_TAG, steleSpellId);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        steleSpellId = tag.getString(SPELL_ID_TAG);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The rocks are static models, so no animation controller is registered.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
