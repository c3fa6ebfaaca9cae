// Minecraft stand-in, with NeoForge's onLoad.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
  private final BlockEntityType<?> type;
  protected final BlockPos worldPosition;
  private BlockState blockState;
  protected Level level;
  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    this.type = type;
    this.worldPosition = pos;
    this.blockState = state;
  }
  public BlockEntityType<?> getType() { return type; }
  public BlockPos getBlockPos() { return worldPosition; }
  public BlockState getBlockState() { return blockState; }
  public void setBlockState(BlockState state) { blockState = state; }
  public Level getLevel() { return level; }
  public void setLevel(Level level) { this.level = level; }
  /**
   * Does nothing here, while vanilla marks the chunk for saving and updates neighbouring
   * comparators.
   */
  public void setChanged() { }
  public void onLoad() { }
  public boolean triggerEvent(int id, int param) { return false; }
  protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { }
  protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { }
  public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(tag, registries); }
}
