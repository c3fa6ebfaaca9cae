/*
 * Registers the mod's three projectile entity types on one deferred register. Every type is built
 * by the same helper, so they share size and tracking settings. Each holder resolves to its type
 * only once the register has run its registration.
 */
package com.example.immortal_cultivation_mod.entity;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, ImmortalCultivationMod.MOD_ID);

    public static final DeferredHolder<EntityType<?>, EntityType<CrimsonDragonScaleProjectileEntity>> CRIMSON_DRAGON_SCALE_PROJECTILE =
            projectile("crimson_dragon_scale_projectile", CrimsonDragonScaleProjectileEntity::new);
    public static final DeferredHolder<EntityType<?>, EntityType<FlyingNeedleEntity>> FLYING_NEEDLE =
            projectile("flying_needle", FlyingNeedleEntity::new);
    public static final DeferredHolder<EntityType<?>, EntityType<FireballTalismanProjectileEntity>> FIREBALL_TALISMAN_PROJECTILE =
            projectile("fireball_talisman_projectile", FireballTalismanProjectileEntity::new);

    private ModEntities() {
    }

    /**
     * Each type is a 0.25 by 0.25 MISC entity. Clients track it within 4 chunks, and the server
     * sends position updates every 10 ticks. The supplier delays building the type until
     * registration, and build takes the plain name.
     */
    private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> projectile(String name, EntityType.EntityFactory<T> factory) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(factory, MobCategory.MISC)
                .sized(0.25F, 0.25F).clientTrackingRange(4).updateInterval(10).build(name));
    }
}
