// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
  private final Block block;
  public BlockItem(Block block, Properties properties) {
    super(properties);
    this.block = block;
    BY_BLOCK.put(block, this);
  }
  public Block getBlock() { return block; }
  public String getDescriptionId() { return block.getDescriptionId(); }
  public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }
  // Places the block in front of the clicked face, if that space is air.
  public InteractionResult place(BlockPlaceContext context) {
    var state = block.getStateForPlacement(context);
    // Only air is accepted as a target here, while vanilla also places into replaceable blocks and
    // checks survival and collisions.
    if (!context.getLevel().getBlockState(context.getClickedPos()).isAir() || !context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
    // Shrinks the stack even for creative players, unlike vanilla.
    context.getItemInHand().shrink(1);
    return InteractionResult.CONSUME;
  }
}
