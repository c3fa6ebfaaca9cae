// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;

public final class Items {
  /**
   * A plain BlockItem; Minecraft registers air as an AirItem.
   */
  public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
  public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
  public static final Item CHEST = register("chest", new BlockItem(Blocks.CHEST, new Item.Properties()));
  public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
  private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
}
