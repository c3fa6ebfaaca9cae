package com.example.immortal_cultivation_mod;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.client.ModKeyMappings;
import com.example.immortal_cultivation_mod.client.hud.DaoGuidanceOverlay;
import com.example.immortal_cultivation_mod.client.renderer.*;
import java.util.List;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersEveryEntryAndTheClientSide() {
        var minecraft = StandInLauncher.start().minecraft();
        for (String path : List.of("cu_tie_xiaoding", "qingtong_yinhuo_ding", "dunwu_stele", "qiannian_lingmu_heart",
                "yunwen_silver_crystal", "jingtie_motherstone", "chitong_sui", "hanpo_jade", "bisui_stone",
                "star_dust_stone", "moxuan_iron", "jinwen_fruit", "magic_center")) {
            assertSame(get(BLOCK, path), assertInstanceOf(BlockItem.class, get(ITEM, path)).getBlock());
        }
        each(ITEM, "qi_pouch", "flying_needle", "chi_lin", "fireball_talisman");
        get(BLOCK_ENTITY_TYPE, "magic_center");
        each(PARTICLE_TYPE, "dragon_ember", "dragon_scale_spark", "method_qi_neutral");
        each(NeoForgeRegistries.ATTACHMENT_TYPES, "cultivation", "dao_guidance");

        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        assertInstanceOf(FireballTalismanProjectileRenderer.class, renderers.get(get(ENTITY_TYPE, "fireball_talisman_projectile")));
        assertInstanceOf(ThrownItemRenderer.class, renderers.get(get(ENTITY_TYPE, "flying_needle")));
        assertInstanceOf(ThrownItemRenderer.class, renderers.get(get(ENTITY_TYPE, "crimson_dragon_scale_projectile")));
        var blockRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        assertInstanceOf(GeoRockBlockRenderer.class, blockRenderers.get(get(BLOCK_ENTITY_TYPE, "geo_rock")));
        assertInstanceOf(GeoRockBlockRenderer.class, blockRenderers.get(get(BLOCK_ENTITY_TYPE, "ding")));
        assertSame(DaoGuidanceOverlay.INSTANCE, minecraft.gui.layers.get(DaoGuidanceOverlay.HUD_ID));
        assertTrue(minecraft.options.keyMappings.containsAll(
                List.of(ModKeyMappings.OPEN_DAO_GUIDANCE.get(), ModKeyMappings.TOGGLE_DEBUG_EYE.get())));
        assertNotNull(MenuScreens.getConstructor(get(MENU, "qi_pouch")));
    }

    private static void each(Registry<?> registry, String... paths) {
        for (String path : paths) get(registry, path);
    }

    private static <T> T get(Registry<T> registry, String path) {
        T entry = registry.get(ResourceLocation.fromNamespaceAndPath(ImmortalCultivationMod.MOD_ID, path));
        assertNotNull(entry, path);
        return entry;
    }
}
