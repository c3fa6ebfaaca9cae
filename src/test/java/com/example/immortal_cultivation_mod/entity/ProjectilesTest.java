package com.example.immortal_cultivation_mod.entity;

import static com.example.immortal_cultivation_mod.entity.DefensePiercingProjectile.*;
import static net.neoforged.fml.loading.StandInLauncher.start;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.attachment.ModAttachments;
import com.example.immortal_cultivation_mod.block.ModBlocks;
import com.example.immortal_cultivation_mod.client.renderer.FireballTalismanProjectileRenderer;
import com.example.immortal_cultivation_mod.entity.FireballTalismanProjectileEntity.AttackType;
import com.example.immortal_cultivation_mod.item.*;
import com.example.immortal_cultivation_mod.particle.ModParticles;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher.Game;
import org.junit.jupiter.api.Test;

class ProjectilesTest {
    // A test mob, which pierces by its values as a direct entity.
    static class Mark extends Mob implements DefensePiercingProjectile {
        float[] values;

        Mark(EntityType<Mark> type, Level level) {
            super(type, level);
        }

        public float defenseBypass() { return values[0]; }

        public float shieldDamageMultiplier() { return values[1]; }
    }

    private static <T extends Entity> T spawn(Game g, EntityType.EntityFactory<T> factory, double z) {
        T entity = EntityType.Builder.of(factory, MobCategory.MONSTER).build("x").create(g.level());
        entity.setPos(0.5, 64, z);
        g.level().addFreshEntity(entity);
        return entity;
    }

    // Past the owner, at what stands at z 5; the shot must be spent.
    private static void shoot(Game g, Entity projectile) {
        projectile.setPos(0.5, 65, -2);
        projectile.setDeltaMovement(new Vec3(0, 0, 1));
        g.level().addFreshEntity(projectile);
        g.tick(10);
        assertTrue(projectile.isRemoved());
    }

    private static List<float[]> draw(FireballTalismanProjectileEntity talisman) {
        var buffers = new MultiBufferSource.BufferSource();
        new FireballTalismanProjectileRenderer(new EntityRendererProvider.Context())
                .render(talisman, 0, 0, new PoseStack(), buffers, 0);
        return buffers.buffers.values().iterator().next().vertices;
    }

    @Test
    void talismanTrailImpactAndExpiry() {
        for (AttackType type : AttackType.values()) {
            Game g = start();
            Mark victim = spawn(g, Mark::new, 5);
            var talisman = new FireballTalismanProjectileEntity(g.level(), g.player(), type);
            talisman.setDeltaMovement(new Vec3(0, 0, 1));
            var trail = draw(talisman);
            // The first ribbon's head width: thin for the seal.
            assertEquals(16, trail.size());
            assertEquals(type == AttackType.SPIRIT_SEAL ? 0.052 : 0.62, trail.get(0)[0] - trail.get(1)[0], 1e-4);
            g.level().addFreshEntity(talisman);
            g.tick(4);
            assertEquals(12, victim.getHealth());
            for (int age = 0; age < talisman.impactVfxTicks(); age++, g.tick(1)) {
                assertTrue(draw(talisman).size() > 16 && !talisman.isRemoved());
            }
            assertTrue(talisman.isRemoved());
        }
    }

    @Test
    void scaleTrailHitsAndExpiry() {
        Game g = start();
        var client = new ClientLevel(Level.OVERWORLD);
        client.addFreshEntity(new CrimsonDragonScaleProjectileEntity(client, g.player()));
        client.tick();
        client.tick();
        var ember = ModParticles.DRAGON_EMBER.get();
        assertEquals(List.of(ember, ember, ModParticles.DRAGON_SCALE_SPARK.get()),
                client.particles.stream().map(p -> p.type()).toList());
        var scale = new CrimsonDragonScaleProjectileEntity(g.level(), g.player());
        g.level().addFreshEntity(scale);
        g.tick(80);
        assertFalse(scale.isRemoved());
        g.tick(1);
        assertTrue(scale.isRemoved());
        Mark beast = spawn(g, Mark::new, 50);
        spawn(g, (t, level) -> new ModelBonePartEntity(beast), 5);
        var lizard = spawn(g, CrimsonScaleFlameLizardEntity::new, 2);
        shoot(g, new CrimsonDragonScaleProjectileEntity(g.level(), g.player()));
        assertEquals(0, beast.getHealth());
        assertTrue(beast.isOnFire());
        assertEquals(40, lizard.getHealth() + g.player().getHealth());
        assertFalse(lizard.isOnFire() || g.player().isOnFire());
        BlockPos front = new BlockPos(0, 64, 3);
        g.level().setBlock(front.offset(0, 0, 1), Blocks.STONE.defaultBlockState(), 3);
        for (Block expected : List.of(Blocks.FIRE, Blocks.WATER, Blocks.AIR)) {
            g.level().setBlock(front, (expected == Blocks.WATER ? expected : Blocks.AIR).defaultBlockState(), 3);
            g.level().getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(expected != Blocks.AIR, g.server());
            shoot(g, new CrimsonDragonScaleProjectileEntity(g.level(), g.player()));
            assertEquals(expected, g.level().getBlockState(front).getBlock());
        }
    }

    // Each needle flies as a saved and reloaded copy.
    private static ServerPlayer needleHit(ItemStack stack, float qi, double launchQi, boolean explosive, int realm,
            float health, float radius) {
        Game g = start();
        ServerPlayer victim = spawn(g, (t, level) -> new ServerPlayer(g.level()), 5);
        CompoundTag data = new CompoundTag();
        data.putInt("CultivationLevel", realm);
        ModAttachments.getData(victim).deserializeNBT(RegistryAccess.EMPTY, data);
        var needle = ModEntities.FLYING_NEEDLE.get().create(g.level());
        needle.load(new FlyingNeedleEntity(g.level(), g.player(), stack, qi, launchQi, explosive)
                .saveWithoutId(new CompoundTag()));
        shoot(g, needle);
        assertEquals(health, victim.getHealth(), 1e-4);
        assertEquals(20, g.player().getHealth());
        assertEquals(launchQi > 0, g.level().particles.get(0).type() == ModParticles.METHOD_QI_NEUTRAL.get());
        assertEquals(radius == 0 ? List.of() : List.of(radius),
                g.level().explosions.stream().map(Explosion::radius).toList());
        return victim;
    }

    @Test
    void needleSpawnDamageExplosionAndReload() {
        Game g = start();
        g.player().setYRot(90);
        assertEquals(0, new FlyingNeedleEntity(g.level(), g.player(), ItemStack.EMPTY, 0, 0, false).position()
                .distanceToSqr(new Vec3(-0.15, 65.54, 0.5)), 1e-9);
        // No base damage: the floor 4, plus the qi.
        assertFalse(needleHit(new ItemStack(ModItems.CHI_LIN), 1, 0, true, 0, 15, 0).isOnFire());
        // Saved without a stack: a fresh needle (base 6).
        needleHit(ItemStack.EMPTY, 0, 100, true, 0, 14, 2.75F);
        needleHit(ItemStack.EMPTY, 0, 1e6, true, 0, 14, 8);
        var needle = new ItemStack(ModItems.FLYING_NEEDLE);
        for (int i = 0; i < 2; i++) {
            ForgingSystem.forge(needle, new ItemStack(ModBlocks.CHITONG_SUI));
        }
        // (6 + 2) x 1.2 for two materials, halved by a higher realm.
        assertTrue(needleHit(needle, 2, 4, false, 1, 20 - 4.8F, 0).isOnFire());
    }

    @Test
    void piercingHelpersClampOrAreNeutral() {
        Game g = start();
        var sources = g.level().damageSources();
        Mark piercer = new Mark(null, null);
        for (float[] c : new float[][] {{1.4F, -2, 1, 0}, {-0.3F, 2.5F, 0, 2.5F}, {0.7F, 0.5F, 0.7F, 0.5F}}) {
            piercer.values = c;
            assertEquals(c[2], defenseBypass(sources.thrown(piercer, null)));
            assertEquals(c[3], shieldMultiplier(sources.thrown(piercer, null)));
        }
        // Only the direct entity counts, not the thrower.
        for (var source : Arrays.asList(sources.generic(), sources.thrown(g.player(), piercer), null)) {
            assertEquals(0, defenseBypass(source));
            assertEquals(1, shieldMultiplier(source));
        }
    }
}
