/*
 * Declares the mod's particle types in a deferred register under the mod id. Each holder resolves
 * to its type once the register has been attached and registration has run.
 */
package com.example.immortal_cultivation_mod.particle;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, ImmortalCultivationMod.MOD_ID);

    /**
     * The false argument leaves these particles subject to the client's usual distance limit.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DRAGON_EMBER =
            PARTICLE_TYPES.register("dragon_ember", () -> new SimpleParticleType(false));
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DRAGON_SCALE_SPARK =
            PARTICLE_TYPES.register("dragon_scale_spark", () -> new SimpleParticleType(false));
    /**
     * The type that MethodQiParticleEffects returns for every player's qi.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> METHOD_QI_NEUTRAL =
            PARTICLE_TYPES.register("method_qi_neutral", () -> new SimpleParticleType(false));

    private ModParticles() {
    }
}
