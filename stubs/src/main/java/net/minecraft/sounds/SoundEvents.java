// Stand-in for Minecraft 1.21.1: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent FIRECHARGE_USE = new SoundEvent(ResourceLocation.withDefaultNamespace("item.firecharge.use"));

    private SoundEvents() {
    }
}
