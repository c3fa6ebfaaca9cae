/*
 * Tests the mod's projectiles in a server level. It covers the fireball talisman's hit and impact
 * effect for each attack type, and the dragon scale's particles, lifetime, target filtering,
 * forcefield interception and fire placing. It also covers the flying needle's damage across a
 * save and reload, and the helpers that read defense bypass and shield multiplier from a damage
 * source. go() starts a new game and reassigns both game and w, so put and shoot always work on
 * the latest level; looping tests call it once per round to get a clean level.
 */
package com.example.immortal_cultivation_mod.entity;

import static com.example.immortal_cultivation_mod.entity.DefensePiercingProjectile.*;
import static com.example.immortal_cultivation_mod.particle.ModParticles.*;
import static net.neoforged.fml.loading.StandInLauncher.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.attachment.*;
import com.example.immortal_cultivation_mod.block.*;
import com.example.immortal_cultivation_mod.client.renderer.*;
import com.example.immortal_cultivation_mod.item.*;
import com.example.immortal_cultivation_mod.magicritual.*;
import com.example.immortal_cultivation_mod.magicritual.center.*;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class ProjectilesTest {
    Game game;
    ServerLevel w = go();

    /**
     * Assigns game first and then w, and returns w so the field initializer can use it too.
     */
    ServerLevel go() { return w = (game = start()).level(); }

    // Pierces by b and shields by -b as a direct entity.
    class Mark extends Mob implements DefensePiercingProjectile {
        float b;
        /**
         * Built with a null type and level; it is only handed to damageSources().thrown and never
         * added to a level.
         */
        Mark(float b) { super(null, null); this.b = b; }
        public float defenseBypass() { return b; }
        public float shieldDamageMultiplier() { return -b; }
    }

    <T extends Entity> T put(T e, double y, double z) {
        // x is always 0.5, column 0's centre, so a projectile flying along +z meets whatever put
        // placed there.
        e.setPos(0.5, y, z);
        w.addFreshEntity(e);
        return e;
    }

    // Past the owner, at what stands at z 5.
    void shoot(Entity e) {
        // Starts at z = -2 moving one block per tick along +z; ten ticks carry it past the target
        // at z = 5, and the owner must remain at 20 health.
        put(e, 65, -2).setDeltaMovement(new Vec3(0, 0, 1));
        game.tick(10);
        assertTrue(e.isRemoved() && game.player().getHealth() == 20);
    }

    List<float[]> draw(FireballTalismanProjectileEntity f) {
        var b = new MultiBufferSource.BufferSource();
        new FireballTalismanProjectileRenderer(new EntityRendererProvider.Context()).render(f, 0, 0, new PoseStack(), b, 0);
        // Reads the vertices of the first buffer the renderer filled, each as x, y, z and colour.
        return b.buffers.values().iterator().next().vertices;
    }

    @Test
    void talisman() {
        for (var t : FireballTalismanProjectileEntity.AttackType.values()) {
            go();
            // The target stands at z = 5, in the talisman's path.
            var v = put(new ServerPlayer(w), 64, 5);
            var f = new FireballTalismanProjectileEntity(w, game.player(), t);
            // Aimed along +z at speed 1 with no spread.
            f.shoot(0, 0, 1, 1, 0);
            var d = draw(f);
            assertEquals(16, d.size());
            // The first two vertices differ in x by 0.052 for SPIRIT_SEAL and by 0.62 for every
            // other type.
            assertEquals(t.name().equals("SPIRIT_SEAL") ? 0.052 : 0.62, d.get(0)[0] - d.get(1)[0], 1e-4);
            w.addFreshEntity(f);
            // Four ticks bring it to the target, which drops from 20 to 12, the same 8-point hit
            // for each type.
            game.tick(4);
            assertEquals(12, v.getHealth());
            // Checked before each tick: the entity stays for impactVfxTicks ticks after the hit,
            // drawing more than 16 vertices, and is removed after that.
            for (int a = 0; a < f.impactVfxTicks(); a++, game.tick(1))
                assertTrue(draw(f).size() > 16 && !f.isRemoved());
            assertTrue(f.isRemoved());
        }
    }

    Entity scale(Level l) { return new CrimsonDragonScaleProjectileEntity(l, game.player()); }

    @Test
    void dragonScale() {
        var c = new ClientLevel(Level.OVERWORLD);
        c.addFreshEntity(scale(c));
        // Two client ticks add two dragon embers and then one spark, in that order.
        c.tick();
        c.tick();
        var e = DRAGON_EMBER.get();
        assertEquals(List.of(e, e, DRAGON_SCALE_SPARK.get()), c.particles.stream().map(p -> p.type()).toList());
        var s = put(scale(w), 65, -2);
        // Flying with nothing in its path, the scale is gone within 81 ticks.
        game.tick(81);
        assertTrue(s.isRemoved());
        var beast = put(new ServerPlayer(w), 64, 50);
        // The bone part stands at z = 5 for a beast far off at z = 50; the hit lands on the beast,
        // which dies and burns.
        put(new ModelBonePartEntity(beast), 64, 5);
        // The lizard at z = 2 stands in the path and must come out unharmed and unburnt.
        var lizard = put(EntityType.Builder.of(CrimsonScaleFlameLizardEntity::new, MobCategory.MONSTER).build("x").create(w), 64, 2);
        shoot(scale(w));
        assertTrue(beast.getHealth() == 0 && beast.isOnFire() && lizard.getHealth() == 20);
        assertFalse(lizard.isOnFire() || game.player().isOnFire());
        // A forcefield round the beast absorbs the scale.
        var shielded = put(new ServerPlayer(w), 64, 50);
        var part = put(new ModelBonePartEntity(shielded), 64, 4);
        // A forcefield centre placed at z = 45, five blocks from the shielded beast; its new part
        // at z = 4 is met before the old one at z = 5.
        TeleportCodesTest.place(w, new BlockPos(0, 64, 45), MagicCenterTypeRegistry.FORCEFIELD, UUID.randomUUID());
        shoot(scale(w));
        assertEquals(20, shielded.getHealth());
        // With the part gone, the scales below fly on to the stone at z = 4, and p is the air
        // block in front of it.
        part.discard();
        var p = new BlockPos(0, 64, 3);
        w.setBlock(p.offset(0, 0, 1), Blocks.STONE.defaultBlockState(), 3);
        // Fire only into air, with mobGriefing on.
        for (var b : List.of(Blocks.FIRE, Blocks.WATER, Blocks.AIR)) {
            // Rounds: air with griefing on must become fire, water with griefing on stays water,
            // and air with griefing off stays air.
            w.setBlock(p, (b == Blocks.WATER ? b : Blocks.AIR).defaultBlockState(), 3);
            w.getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(b != Blocks.AIR, game.server());
            shoot(scale(w));
            assertEquals(b, w.getBlockState(p).getBlock());
        }
    }

    // An explosive needle with 2 qi, shot as a reloaded copy.
    ServerPlayer needle(ItemStack st, double lq, int realm, float hp, float r) {
        go();
        var v = put(new ServerPlayer(w), 64, 5);
        var d = new CompoundTag();
        // The target's realm is set through CultivationLevel, and the same tag d is reused below
        // to save the needle.
        d.putInt("CultivationLevel", realm);
        ModAttachments.getData(v).deserializeNBT(null, d);
        game.player().setYRot(90);
        // The needle spawns at the point checked next, west of column 0's centre, since yaw 90
        // looks toward -x.
        var n = new FlyingNeedleEntity(w, game.player(), st, 2, lq, true);
        assertTrue(n.position().distanceToSqr(new Vec3(-0.15, 65.54, 0.5)) < 1e-9);
        var m = ModEntities.FLYING_NEEDLE.get().create(w);
        // The needle that flies is loaded from the saved tag, so its stack, qi and damage must
        // survive saving.
        m.load(n.saveWithoutId(d));
        shoot(m);
        assertEquals(hp, v.getHealth());
        // With lq above 0, the first particle is neutral method qi.
        assertEquals(lq > 0, w.particles.get(0).type() == METHOD_QI_NEUTRAL.get());
        // Sums the radii of all explosions.
        assertEquals(r, w.explosions.stream().mapToDouble(Explosion::radius).sum());
        return v;
    }

    @Test
    void flyingNeedle() {
        // Saved without a stack: a fresh needle (base 6).
        assertFalse(needle(ItemStack.EMPTY, 100, 0, 12, 2.75F).isOnFire());
        var st = new ItemStack(ModItems.CHI_LIN);
        // Two forges add the two materials: (4 + 2) x 1.2 = 7.2, halved to 3.6 against realm 1,
        // with no blast since lq is 0.
        for (int i = 0; i < 2; i++)
            ForgingSystem.forge(st, new ItemStack(ModBlocks.CHITONG_SUI));
        // (Floor 4 + qi) x 1.2 for two materials, halved by a higher realm.
        assertTrue(needle(st, 0, 1, 20 - 3.6F, 0).isOnFire());
    }

    void pierce(DamageSource d, float b, float s) {
        // Both helpers read only the damage source's direct entity.
        assertEquals(b, defenseBypass(d));
        assertEquals(s, shieldMultiplier(d));
    }

    @Test
    void piercingHelpers() {
        var ds = w.damageSources();
        // A bypass of 1.4 is capped at 1, and its shield value of -1.4 comes out as 0.
        pierce(ds.thrown(new Mark(1.4F), null), 1, 0);
        // A bypass of -2.5 comes out as 0, with the shield multiplier at 2.5, the negated value.
        pierce(ds.thrown(new Mark(-2.5F), null), 0, 2.5F);
        // Only the direct entity counts, not the thrower.
        pierce(ds.thrown(game.player(), new Mark(1)), 0, 1);
        // A null source gives the defaults: no bypass and a multiplier of 1.
        pierce(null, 0, 1);
    }
}
