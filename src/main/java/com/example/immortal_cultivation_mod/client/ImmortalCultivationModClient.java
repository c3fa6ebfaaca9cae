/*
 * Client-only entry point. The constructor attaches renderer, HUD layer, menu-screen and
 * key-mapping registration to the mod bus, and a per-tick handler to the game bus. Projectiles get
 * renderers, both geo-rock and ding block entities use GeoRockBlockRenderer, the guidance overlay
 * is drawn above every other layer, and the qi pouch menu opens QiPouchScreen. Each client tick
 * counts down the guidance notice; then, with a player present, it turns queued key presses into
 * opening the guidance screen or sending a debug-eye toggle to the server.
 */
package com.example.immortal_cultivation_mod.client;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.block.ModBlockEntities;
import com.example.immortal_cultivation_mod.client.hud.DaoGuidanceOverlay;
import com.example.immortal_cultivation_mod.client.renderer.FireballTalismanProjectileRenderer;
import com.example.immortal_cultivation_mod.client.renderer.GeoRockBlockRenderer;
import com.example.immortal_cultivation_mod.entity.ModEntities;
import com.example.immortal_cultivation_mod.network.ModPayloads;
import com.example.immortal_cultivation_mod.screen.ModScreens;
import com.example.immortal_cultivation_mod.screen.QiPouchScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * dist = Dist.CLIENT keeps this class from loading on a dedicated server, where screen and
 * renderer classes are absent.
 */
@Mod(value = ImmortalCultivationMod.MOD_ID, dist = Dist.CLIENT)
public final class ImmortalCultivationModClient {
    public ImmortalCultivationModClient(IEventBus modBus) {
        modBus.addListener(ImmortalCultivationModClient::registerRenderers);
        modBus.addListener(ImmortalCultivationModClient::registerGuiLayers);
        modBus.addListener(ImmortalCultivationModClient::registerScreens);
        modBus.addListener(ModKeyMappings::register);
        NeoForge.EVENT_BUS.addListener(ImmortalCultivationModClient::onClientTick);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.FIREBALL_TALISMAN_PROJECTILE.get(), FireballTalismanProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.FLYING_NEEDLE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.CRIMSON_DRAGON_SCALE_PROJECTILE.get(), ThrownItemRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.GEO_ROCK.get(), GeoRockBlockRenderer::new);
        // GeoRockBlockRenderer can draw dings too, because DingBlockEntity extends
        // GeoRockBlockEntity.
        event.registerBlockEntityRenderer(ModBlockEntities.DING.get(), GeoRockBlockRenderer::new);
    }

    private static void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(DaoGuidanceOverlay.HUD_ID, DaoGuidanceOverlay.INSTANCE);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModScreens.QI_POUCH.get(), QiPouchScreen::new);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        // Ticked before the player check, so the notice countdown keeps running while no player is
        // loaded.
        DaoGuidanceClient.tick();
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null) {
            return;
        }
        // consumeClick returns true once per queued press, so the loop drains every press since
        // the last tick. For example, two quick presses open the screen twice, the second
        // replacing the first.
        while (ModKeyMappings.OPEN_DAO_GUIDANCE.get().consumeClick()) {
            minecraft.setScreen(new DaoGuidanceScreen());
        }
        while (ModKeyMappings.TOGGLE_DEBUG_EYE.get().consumeClick()) {
            // The client only sends a payload with no fields; what the toggle does is decided on
            // the server.
            PacketDistributor.sendToServer(new ModPayloads.ToggleDebugEyePayload());
        }
    }
}
