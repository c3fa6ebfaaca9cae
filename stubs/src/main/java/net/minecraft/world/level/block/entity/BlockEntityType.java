// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record BlockEntityType<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory) {
  public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }
  public record Builder<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory) {
    /**
     * Ignores validBlocks, whereas vanilla stores them to check which blocks the type is valid
     * for.
     */
    public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) { return new Builder<>(factory); }
    public BlockEntityType<T> build(com.mojang.datafixers.types.Type<?> dataType) { return new BlockEntityType<>(factory); }
  }
}
