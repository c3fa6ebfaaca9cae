// Minecraft stand-in.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
  public static final int UPDATE_ALL = 3;
  protected final StateDefinition<Block, BlockState> stateDefinition;
  private BlockState defaultBlockState;
  public Block(BlockBehaviour.Properties properties) {
    super(properties);
    StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
    createBlockStateDefinition(builder);
    stateDefinition = builder.create(BlockState::new);
    registerDefaultState(stateDefinition.any());
  }
  public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { }
  protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
  public final BlockState defaultBlockState() { return defaultBlockState; }
  public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
  public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
  public String getDescriptionId() {
    var id = BuiltInRegistries.BLOCK.getKey(this);
    return "block." + id.getNamespace() + "." + id.getPath();
  }
  public MutableComponent getName() { return Component.translatable(getDescriptionId()); }
  /**
   * Position and block entity are left out of the loot parameters here, unlike vanilla.
   */
  public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) { return state.getDrops(new LootParams.Builder(level)); }
}
