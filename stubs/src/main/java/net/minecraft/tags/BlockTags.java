// Minecraft stand-in.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
  private static final Map<TagKey<Block>, Set<Block>> MEMBERS = new HashMap<>();
  public static final TagKey<Block> DRAGON_IMMUNE = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("dragon_immune"));
  private BlockTags() {
  }
  /**
   * Tags here hold only what bind adds, unlike Minecraft, where data packs fill them.
   */
  public static void bind(TagKey<Block> tag, Block... blocks) {
    MEMBERS.computeIfAbsent(tag, ignored -> new HashSet<>()).addAll(Set.of(blocks));
  }
  public static boolean contains(TagKey<Block> tag, Block block) { return MEMBERS.getOrDefault(tag, Set.of()).contains(block); }
}
