// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
  public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
  private final int maxStackSize;
  /**
   * Only the stack size is read from the properties here.
   */
  public Item(Properties properties) { maxStackSize = properties.maxStackSize; }
  public Item asItem() { return this; }
  public int getDefaultMaxStackSize() { return maxStackSize; }
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return new InteractionResultHolder<>(InteractionResult.PASS, player.getItemInHand(hand)); }
  public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
  public String getDescriptionId() {
    var id = BuiltInRegistries.ITEM.getKey(this);
    return "item." + id.getNamespace() + "." + id.getPath();
  }
  public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
  public static class Properties {
    private int maxStackSize = 64;
    public Properties stacksTo(int maxStackSize) {
      this.maxStackSize = maxStackSize;
      return this;
    }
  }
}
