// Minecraft stand-in.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.world.entity.*;

public final class EntityRenderers {
  private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
  private EntityRenderers() {
  }
  public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }
  public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
    Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    // A mutable map; Minecraft returns an immutable one.
    return renderers;
  }
}
