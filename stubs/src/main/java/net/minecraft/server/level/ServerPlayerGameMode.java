// Minecraft stand-in: a player's use of items and blocks, in vanilla's order.
package net.minecraft.server.level;

import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
  public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) { return stack.getItem().use(level, player, hand).getResult(); }
  // The block's use with the item first, then without it, then the item's own use on the block.
  public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
    BlockState state = level.getBlockState(hit.getBlockPos());
    ItemInteractionResult withItem = state.useItemOn(stack, level, player, hand, hit);
    if (withItem.consumesAction()) return InteractionResult.CONSUME;
    if (withItem == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
      InteractionResult without = state.useWithoutItem(level, player, hit);
      if (without.consumesAction()) return without;
    }
    return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
  }
}