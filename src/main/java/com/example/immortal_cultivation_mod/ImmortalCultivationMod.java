/*
 * Mod entry point that wires everything up in its constructor. Each deferred register (blocks,
 * items, block entities, entities, particles, menus and attachment types) is handed to the mod
 * event bus, so its entries are created during registration. It then adds the payload registration
 * listener to the mod bus and hooks login, tick and logout handlers onto NeoForge's game bus.
 */
package com.example.immortal_cultivation_mod;

import com.example.immortal_cultivation_mod.attachment.ModAttachments;
import com.example.immortal_cultivation_mod.block.ModBlockEntities;
import com.example.immortal_cultivation_mod.block.ModBlocks;
import com.example.immortal_cultivation_mod.entity.ModEntities;
import com.example.immortal_cultivation_mod.guidance.DaoGuidanceSystem;
import com.example.immortal_cultivation_mod.item.ModItems;
import com.example.immortal_cultivation_mod.network.ModPayloads;
import com.example.immortal_cultivation_mod.particle.ModParticles;
import com.example.immortal_cultivation_mod.screen.ModScreens;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(ImmortalCultivationMod.MOD_ID)
public final class ImmortalCultivationMod {
    public static final String MOD_ID = "immortal_cultivation_mod";

    public ImmortalCultivationMod(IEventBus modBus, ModContainer container) {
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModParticles.PARTICLE_TYPES.register(modBus);
        ModScreens.MENUS.register(modBus);
        ModAttachments.ATTACHMENT_TYPES.register(modBus);
        // Payload registration is a mod-bus event. The three listeners below react to in-game
        // player events, so they go on the game bus instead.
        modBus.addListener(ModPayloads::register);
        NeoForge.EVENT_BUS.addListener(DaoGuidanceSystem::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(ModPayloads::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(ModPayloads::onPlayerLoggedOut);
    }
}
