/*
 * Registers the mod's network payloads and keeps two per-player tables keyed by UUID. A client key
 * press sends ToggleDebugEyePayload, whose handler flips the sender's entry in the debug-eye set,
 * and other server code reads that set through isDebugEyeEnabled. beginDunwuSteleLearning starts a
 * countdown that onPlayerTick runs down once per server player tick, adding the spell to the
 * player's known spells when it ends. onPlayerLoggedOut drops an unfinished countdown.
 */
package com.example.immortal_cultivation_mod.network;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.attachment.ModAttachments;
import com.example.immortal_cultivation_mod.spell.ModSpells;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers the mod's payloads and keeps the server-side state that two of them drive: the debug
 * eye, and learning a spell from a Dunwu stele.
 */
public final class ModPayloads {
    /**
     * Length of a stele lesson in player ticks; at the game's 20 ticks a second, 100 ticks is five
     * seconds.
     */
    public static final int LEARNING_TICKS = 100;
    private static final Set<UUID> DEBUG_EYE_PLAYERS = ConcurrentHashMap.newKeySet();
    /**
     * At most one lesson per player, and each entry is replaced by a new Learning every tick.
     */
    private static final Map<UUID, Learning> LEARNING = new ConcurrentHashMap<>();

    private ModPayloads() {
    }

    private record Learning(String spellId, int ticksLeft) {
    }

    /** Sent by the debug-eye key; the server flips the sender's debug eye. */
    public record ToggleDebugEyePayload() implements CustomPacketPayload {
        public static final Type<ToggleDebugEyePayload> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(ImmortalCultivationMod.MOD_ID, "toggle_debug_eye"));
        /**
         * The payload has no fields, so the unit codec writes nothing and decodes to one shared
         * instance.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ToggleDebugEyePayload> STREAM_CODEC =
                StreamCodec.unit(new ToggleDebugEyePayload());

        @Override
        public Type<ToggleDebugEyePayload> type() {
            return TYPE;
        }
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // The version string these payload registrations carry, passed on to the guidance payloads
        // too.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(ToggleDebugEyePayload.TYPE, ToggleDebugEyePayload.STREAM_CODEC, ModPayloads::handleToggleDebugEye);
        DaoGuidancePayloads.register(registrar);
    }

    private static void handleToggleDebugEye(ToggleDebugEyePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // add is false when the eye was already open, so that click closes it.
                boolean enabled = DEBUG_EYE_PLAYERS.add(player.getUUID()) || !DEBUG_EYE_PLAYERS.remove(player.getUUID());
                // The true flag shows the message above the hotbar rather than in chat.
                player.displayClientMessage(Component.translatable(
                        "message.immortal_cultivation_mod.debug_eye." + (enabled ? "enabled" : "disabled")), true);
            }
        });
    }

    public static boolean isDebugEyeEnabled(ServerPlayer player) {
        return DEBUG_EYE_PLAYERS.contains(player.getUUID());
    }

    /** Starts learning a spell; false while the player is already learning one. */
    public static boolean beginDunwuSteleLearning(ServerPlayer player, String spellId) {
        // putIfAbsent checks and inserts in one step, so a second stele started mid-lesson leaves
        // the first untouched.
        return LEARNING.putIfAbsent(player.getUUID(), new Learning(spellId, LEARNING_TICKS)) == null;
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        Learning learning = LEARNING.get(player.getUUID());
        if (learning == null) {
            return;
        }
        // Starting from 100, ticks 1 to 99 count down to 1, and the 100th tick lands below with 1
        // left and finishes the lesson.
        if (learning.ticksLeft() > 1) {
            LEARNING.put(player.getUUID(), new Learning(learning.spellId(), learning.ticksLeft() - 1));
            return;
        }
        // Removed before the spell is granted, so the next tick finds no lesson and a new one may
        // begin.
        LEARNING.remove(player.getUUID());
        ModAttachments.getData(player).knownSpells().add(learning.spellId());
        // Learning starts only for a spell that ModSpells knows, so the lookup finds it.
        player.displayClientMessage(Component.translatable("message.immortal_cultivation_mod.dunwu_stele.learned",
                ModSpells.get(learning.spellId()).name()), true);
    }

    /**
     * A lesson left unfinished at logout is lost and must be started again.
     */
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        LEARNING.remove(event.getEntity().getUUID());
    }
}
