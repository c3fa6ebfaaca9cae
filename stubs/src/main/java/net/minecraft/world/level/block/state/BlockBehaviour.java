// Minecraft stand-in: a block's overridable behaviour, with vanilla's defaults. Drops come from the block's loot
// table, data/NAMESPACE/loot_table/blocks/PATH.json: one stack of each item entry, as many as the pool's rolls.
package net.minecraft.world.level.block.state;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
  protected final Properties properties;
  protected BlockBehaviour(Properties properties) { this.properties = properties; }
  protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
  protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
  }
  protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
  protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
    return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
  }
  protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) { return false; }
  /**
   * This stub always returns false, while vanilla's default depends on the path type: whether the
   * collision shape is a full block, or whether the fluid is water.
   */
  protected boolean isPathfindable(BlockState state, PathComputationType type) { return false; }
  protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
  protected BlockState mirror(BlockState state, Mirror mirror) { return state; }
  protected FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }
  protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    if (!newState.is(state.getBlock())) level.removeBlockEntity(pos);
  }
  protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
    ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
    var in = BlockBehaviour.class.getResourceAsStream("/data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
    List<ItemStack> drops = new ArrayList<>();
    if (in == null) return drops;
    // Conditions, functions and weights are ignored, unlike vanilla. Rolls must be a plain
    // integer, because getAsInt throws on a ranged rolls object.
    for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("pools")) {
      for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
        var name = ResourceLocation.parse(entry.getAsJsonObject().get("name").getAsString());
        drops.add(new ItemStack(BuiltInRegistries.ITEM.get(name), pool.getAsJsonObject().get("rolls").getAsInt()));
      }
    }
    return drops;
  }
  public static class Properties {
    float destroyTime;
    boolean air;
    boolean hasCollision = true;
    public static Properties of() { return new Properties(); }
    public Properties strength(float destroyTime) {
      this.destroyTime = destroyTime;
      return this;
    }
    /**
     * Ignores explosionResistance, which vanilla stores.
     */
    public Properties strength(float destroyTime, float explosionResistance) { return strength(destroyTime); }
    /**
     * Has no effect here, while vanilla marks the block as not occluding.
     */
    public Properties noOcclusion() { return this; }
    public Properties noCollission() {
      hasCollision = false;
      return this;
    }
    public Properties air() {
      air = true;
      return noCollission();
    }
  }
}
