// Stand-in for Minecraft 1.21.1: a block whose state is a fluid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    public LiquidBlock(BlockBehaviour.Properties properties) {
        super(properties.noCollission());
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return FluidState.SOURCE;
    }
}
