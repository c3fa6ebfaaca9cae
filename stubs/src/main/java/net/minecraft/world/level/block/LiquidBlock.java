// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
  public LiquidBlock(BlockBehaviour.Properties properties) { super(properties.noCollission()); }
  /**
   * Always a source here, while vanilla reads the level property.
   */
  protected FluidState getFluidState(BlockState state) { return FluidState.SOURCE; }
}
