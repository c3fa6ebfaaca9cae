// Minecraft stand-in: the block goes in front of the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
  public BlockPlaceContext(UseOnContext context) { super(context.player, context.hand, context.hitResult); }
  public BlockPos getClickedPos() { return hitResult.getBlockPos().relative(hitResult.getDirection()); }
}