/*
 * Declares every block the mod adds through one deferred register. The dings, the stele and the
 * rock blocks all take the same geo properties, with rock names passing through a helper that
 * wraps GeoRockBlock. The magic center uses its own, much tougher properties. Because each
 * registry path doubles as a model name, renaming a block also changes which model and texture
 * files it needs.
 */
package com.example.immortal_cultivation_mod.block;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.magicritual.block.custom.MagicCenterBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Each registry path is also the model name that GeoRockBlockRenderer and GeoRockModel read. */
public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ImmortalCultivationMod.MOD_ID);

    /**
     * The two ding variants share DingBlock but have different paths, so each gets its own model
     * and texture.
     */
    public static final DeferredBlock<DingBlock> CU_TIE_XIAODING = BLOCKS.register("cu_tie_xiaoding", () -> new DingBlock(geoProperties()));
    public static final DeferredBlock<DingBlock> QINGTONG_YINHUO_DING = BLOCKS.register("qingtong_yinhuo_ding", () -> new DingBlock(geoProperties()));
    public static final DeferredBlock<DunwuSteleBlock> DUNWU_STELE = BLOCKS.register("dunwu_stele", () -> new DunwuSteleBlock(geoProperties()));
    public static final DeferredBlock<GeoRockBlock> QIANNIAN_LINGMU_HEART = rock("qiannian_lingmu_heart");
    public static final DeferredBlock<GeoRockBlock> YUNWEN_SILVER_CRYSTAL = rock("yunwen_silver_crystal");
    public static final DeferredBlock<GeoRockBlock> JINGTIE_MOTHERSTONE = rock("jingtie_motherstone");
    public static final DeferredBlock<GeoRockBlock> CHITONG_SUI = rock("chitong_sui");
    public static final DeferredBlock<GeoRockBlock> HANPO_JADE = rock("hanpo_jade");
    public static final DeferredBlock<GeoRockBlock> BISUI_STONE = rock("bisui_stone");
    public static final DeferredBlock<GeoRockBlock> STAR_DUST_STONE = rock("star_dust_stone");
    public static final DeferredBlock<GeoRockBlock> MOXUAN_IRON = rock("moxuan_iron");
    public static final DeferredBlock<GeoRockBlock> JINWEN_FRUIT = rock("jinwen_fruit");
    /**
     * Hardness 5 with blast resistance 1200 makes the block slow to mine and practically immune to
     * explosions.
     */
    public static final DeferredBlock<MagicCenterBlock> MAGIC_CENTER = BLOCKS.register("magic_center",
            () -> new MagicCenterBlock(BlockBehaviour.Properties.of().strength(5.0F, 1200.0F)));

    private ModBlocks() {
    }

    /**
     * Each call registers a new GeoRockBlock under the given path, built with the shared geo
     * properties.
     */
    private static DeferredBlock<GeoRockBlock> rock(String name) {
        return BLOCKS.register(name, () -> new GeoRockBlock(geoProperties()));
    }

    /**
     * strength(2, 6) sets a hardness of 2 and a blast resistance of 6.
     */
    private static BlockBehaviour.Properties geoProperties() {
        // The block model is invisible, so neighbouring faces must not be culled against it.
        return BlockBehaviour.Properties.of().strength(2.0F, 6.0F).noOcclusion();
    }
}
