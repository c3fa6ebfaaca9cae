// Stand-in for Minecraft 1.21.1: the built-in registries, with the vanilla entries the mod reads.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
    public static final Registry<Block> BLOCK = create(Registries.BLOCK);
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);
    public static final Registry<MenuType<?>> MENU = create(Registries.MENU);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        ALL.put(key, registry);
        return registry;
    }

    /** Adds a registry that a loader declares, so that its register event is posted too. */
    public static <T> Registry<T> add(Registry<T> registry) {
        ALL.put(registry.key(), registry);
        return registry;
    }

    /** The host's lookup of a registry by its key; null for a registry it does not hold. */
    public static Registry<?> byKey(ResourceKey<?> key) {
        return ALL.get(key);
    }

    public static Iterable<ResourceKey<?>> keys() {
        return ALL.keySet();
    }
}
