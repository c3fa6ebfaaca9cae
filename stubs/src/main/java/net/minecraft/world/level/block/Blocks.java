// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
  public static final Block AIR = register("air", new Block(Properties.of().air()));
  public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F)));
  public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().strength(50.0F, 1200.0F)));
  public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
  public static final Block WATER = register("water", new LiquidBlock(Properties.of().strength(100.0F)));
  public static final Block FIRE = register("fire", new Block(Properties.of().noCollission()));
  /**
   * A plain block with no block entity here, while vanilla's chest is a ChestBlock.
   */
  public static final Block CHEST = register("chest", new Block(Properties.of().strength(2.5F)));
  static { BlockTags.bind(BlockTags.DRAGON_IMMUNE, BEDROCK, OBSIDIAN); }
  private static Block register(String name, Block block) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block); }
}
