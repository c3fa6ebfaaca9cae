/*
 * Registers the mod's three block entity types, each tied to the blocks allowed to hold it.
 * GEO_ROCK covers the plain rocks and the stele, DING covers both ding blocks, and MAGIC_CENTER
 * covers the single magic-center block. The block lookups sit inside the suppliers, so they are
 * resolved only when each type is built during registration.
 */
package com.example.immortal_cultivation_mod.block;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.magicritual.block.custom.MagicCenterBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ImmortalCultivationMod.MOD_ID);

    /**
     * A block missing from this list cannot host this type, so any new geo rock needs an entry
     * here as well as in ModBlocks.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GeoRockBlockEntity>> GEO_ROCK =
            BLOCK_ENTITY_TYPES.register("geo_rock", () -> BlockEntityType.Builder.of(GeoRockBlockEntity::new,
                    ModBlocks.QIANNIAN_LINGMU_HEART.get(),
                    ModBlocks.YUNWEN_SILVER_CRYSTAL.get(),
                    ModBlocks.JINGTIE_MOTHERSTONE.get(),
                    ModBlocks.CHITONG_SUI.get(),
                    ModBlocks.HANPO_JADE.get(),
                    ModBlocks.BISUI_STONE.get(),
                    ModBlocks.STAR_DUST_STONE.get(),
                    ModBlocks.MOXUAN_IRON.get(),
                    ModBlocks.JINWEN_FRUIT.get(),
                    ModBlocks.DUNWU_STELE.get()).build(null));
    /**
     * Both dings share one type and the DingBlockEntity class; build(null) passes no data-fixer
     * type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DingBlockEntity>> DING =
            BLOCK_ENTITY_TYPES.register("ding", () -> BlockEntityType.Builder.of(DingBlockEntity::new,
                    ModBlocks.CU_TIE_XIAODING.get(),
                    ModBlocks.QINGTONG_YINHUO_DING.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MagicCenterBlockEntity>> MAGIC_CENTER =
            BLOCK_ENTITY_TYPES.register("magic_center", () -> BlockEntityType.Builder.of(MagicCenterBlockEntity::new,
                    ModBlocks.MAGIC_CENTER.get()).build(null));

    private ModBlockEntities() {
    }
}
