// Minecraft stand-in.
package net.minecraft.core.particles;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class ParticleTypes {
  public static final SimpleParticleType EXPLOSION_EMITTER = register("explosion_emitter");
  public static final SimpleParticleType CRIT = register("crit");
  private ParticleTypes() {
  }
  private static SimpleParticleType register(String name) {
    // All pass true; vanilla registers crit with false.
    return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(true));
  }
}
