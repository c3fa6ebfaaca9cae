// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.attachment.*;

/**
 * Only the attachment type registry and key exist here.
 */
public final class NeoForgeRegistries {
  public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = BuiltInRegistries.add(new Registry<>(Keys.ATTACHMENT_TYPES));
  private NeoForgeRegistries() {
  }
  public static final class Keys {
    public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES =
        ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types"));
    private Keys() {
    }
  }
}
