package com.example.immortal_cultivation_mod.particle;

import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerPlayer;

/** The particles that show a player's qi, by the cultivation method they follow. */
public final class MethodQiParticleEffects {
    private MethodQiParticleEffects() {
    }

    /** No cultivation method is defined yet, so every player's qi shows as neutral. */
    public static List<SimpleParticleType> particlesForPlayer(ServerPlayer player) {
        return List.of(ModParticles.METHOD_QI_NEUTRAL.get());
    }
}
