// Minecraft stand-in: the registries that the host posts register events for.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
  public static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
  public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK));
  public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM));
  public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new Registry<>(Registries.BLOCK_ENTITY_TYPE));
  public static final Registry<EntityType<?>> ENTITY_TYPE = add(new Registry<>(Registries.ENTITY_TYPE));
  public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(new Registry<>(Registries.PARTICLE_TYPE));
  public static final Registry<MenuType<?>> MENU = add(new Registry<>(Registries.MENU));
  public static <T> Registry<T> add(Registry<T> registry) {
    ALL.put(registry.key(), registry);
    return registry;
  }
}