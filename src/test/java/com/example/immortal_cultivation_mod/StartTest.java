/*
 * Starts the game through StandInLauncher and checks that the mod's registration reached it. Every
 * block must have a matching block item, the particle and attachment holders must resolve, and the
 * client side must have its entity and block entity renderers, HUD layer, key mapping and menu
 * screen wired in.
 */
package com.example.immortal_cultivation_mod;

import static com.example.immortal_cultivation_mod.entity.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.attachment.ModAttachments;
import com.example.immortal_cultivation_mod.block.*;
import com.example.immortal_cultivation_mod.client.*;
import com.example.immortal_cultivation_mod.client.hud.DaoGuidanceOverlay;
import com.example.immortal_cultivation_mod.client.renderer.*;
import com.example.immortal_cultivation_mod.particle.ModParticles;
import com.example.immortal_cultivation_mod.screen.ModScreens;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersEveryEntryAndTheClientSide() {
        var mc = StandInLauncher.start().minecraft();
        // Each block's item under the same id must be a BlockItem that wraps that very block; the
        // cast throws if the item is of another type.
        for (var b : ModBlocks.BLOCKS.getEntries())
            assertSame(b.get(), ((BlockItem) BuiltInRegistries.ITEM.get(b.getId())).getBlock());
        // get() fails unless the register reached the host
        ModParticles.DRAGON_EMBER.get();
        ModAttachments.CULTIVATION.get();
        // Builds the renderer map as the client would, so each lookup shows which renderer a mod
        // type received; the flying needle gets the vanilla thrown-item renderer.
        var er = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        assertInstanceOf(FireballTalismanProjectileRenderer.class, er.get(FIREBALL_TALISMAN_PROJECTILE.get()));
        assertInstanceOf(ThrownItemRenderer.class, er.get(FLYING_NEEDLE.get()));
        var br = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        assertInstanceOf(GeoRockBlockRenderer.class, br.get(ModBlockEntities.GEO_ROCK.get()));
        // The guidance overlay must be registered as a HUD layer under its own id, as the same
        // instance.
        assertSame(DaoGuidanceOverlay.INSTANCE, mc.gui.layers.get(DaoGuidanceOverlay.HUD_ID));
        assertTrue(mc.options.keyMappings.contains(ModKeyMappings.TOGGLE_DEBUG_EYE.get()));
        assertNotNull(MenuScreens.getConstructor(ModScreens.QI_POUCH.get()));
    }
}
