package com.example.immortal_cultivation_mod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The geo models these shapes are generated from are not in the project, so each shape is a blank
 * placeholder until they are: one plain box for every rock, and a few boxes for the crude iron
 * ding. The ding faces north here; DingBlock turns it.
 */
public final class GeneratedGeoRockShapes {
    private static final VoxelShape ROCK = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 10.0D, 14.0D);
    private static final VoxelShape CU_TIE_XIAODING = Shapes.or(
            Block.box(3.0D, 0.0D, 3.0D, 5.0D, 3.0D, 5.0D),
            Block.box(11.0D, 0.0D, 3.0D, 13.0D, 3.0D, 5.0D),
            Block.box(3.0D, 0.0D, 11.0D, 5.0D, 3.0D, 13.0D),
            Block.box(11.0D, 0.0D, 11.0D, 13.0D, 3.0D, 13.0D),
            Block.box(2.0D, 3.0D, 2.0D, 14.0D, 11.0D, 14.0D),
            Block.box(6.0D, 11.0D, 0.0D, 10.0D, 14.0D, 2.0D)
    ).optimize();

    private GeneratedGeoRockShapes() {
    }

    /**
     * Every state of a block must give the same shape, because GeoRockBlock caches the scaled
     * variants by block.
     */
    public static VoxelShape shapeFor(BlockState state) {
        return ROCK;
    }

    public static VoxelShape cuTieXiaodingShape() {
        return CU_TIE_XIAODING;
    }
}
