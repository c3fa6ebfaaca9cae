// Minecraft stand-in: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values) {
  public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
  public <T extends Comparable<T>> T getValue(Property<T> property) {
    if (!hasProperty(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + getBlock);
    return (T) values.get(property);
  }
  public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
    if (!hasProperty(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + getBlock);
    Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
    changed.put(property, value);
    // Builds a new state on every call, whereas vanilla returns a shared instance from its table.
    // Compare states here with equals, not ==.
    return new BlockState(getBlock, changed);
  }
  public boolean is(Block block) { return getBlock == block; }
  public boolean is(TagKey<Block> tag) { return BlockTags.contains(tag, getBlock); }
  public boolean isAir() { return getBlock.properties.air; }
  public FluidState getFluidState() { return getBlock.getFluidState(this); }
  public float getDestroySpeed(BlockGetter level, BlockPos pos) { return getBlock.properties.destroyTime; }
  public BlockState rotate(Rotation rotation) { return getBlock.rotate(this, rotation); }
  public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getBlock.getShape(this, level, pos, CollisionContext.empty()); }
  public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return getBlock.getCollisionShape(this, level, pos, CollisionContext.empty()); }
  public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
    return getBlock.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
  }
  public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
  public List<ItemStack> getDrops(LootParams.Builder params) { return getBlock.getDrops(this, params); }
  public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { getBlock.onRemove(this, level, pos, newState, movedByPiston); }
}
