/*
 * Declares the three guidance payloads the server sends to clients, each with a stream codec that
 * writes its fields in a fixed order and reads them back in that same order. register binds each
 * payload type to a handler that queues a call into DaoGuidanceClient: replacing all chapter
 * states, showing a notice, or setting the cave target. ModPayloads.register supplies the
 * registrar, so these share its protocol version.
 */
package com.example.immortal_cultivation_mod.network;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.client.DaoGuidanceClient;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** The guidance payloads, all sent from the server to the client's DaoGuidanceClient. */
public final class DaoGuidancePayloads {
    private DaoGuidancePayloads() {
    }

    /**
     * One chapter's progress as the client sees it; UNDISCOVERED is the all-false, zero-progress
     * value.
     */
    public record ChapterState(boolean discovered, boolean complete, int objectiveIndex, int progress) {
        public static final ChapterState UNDISCOVERED = new ChapterState(false, false, 0, 0);
    }

    /** Every chapter state the player has, replacing what the client held. */
    public record StatesPayload(Map<String, ChapterState> states) implements CustomPacketPayload {
        public static final Type<StatesPayload> TYPE = new Type<>(payloadId("guidance_states"));
        public static final StreamCodec<RegistryFriendlyByteBuf, StatesPayload> STREAM_CODEC =
                CustomPacketPayload.codec(StatesPayload::write, StatesPayload::read);

        /**
         * Writes the entry count first and then, per chapter, its id, the two flags and the two
         * counters; read must consume exactly this sequence. Two chapters, for example, give a
         * count of 2 followed by two such groups.
         */
        private void write(RegistryFriendlyByteBuf buffer) {
            buffer.writeVarInt(states.size());
            states.forEach((chapter, state) -> buffer.writeUtf(chapter).writeBoolean(state.discovered()).writeBoolean(state.complete())
                    .writeVarInt(state.objectiveIndex()).writeVarInt(state.progress()));
        }

        private static StatesPayload read(RegistryFriendlyByteBuf buffer) {
            Map<String, ChapterState> states = new LinkedHashMap<>();
            // Constructor arguments are evaluated left to right, so the two booleans and two
            // varints come off the buffer in the order write put them. A count of 0 yields an
            // empty map, and the LinkedHashMap keeps the chapters in the order they were sent.
            for (int count = buffer.readVarInt(); count > 0; count--) {
                states.put(buffer.readUtf(), new ChapterState(buffer.readBoolean(), buffer.readBoolean(), buffer.readVarInt(), buffer.readVarInt()));
            }
            return new StatesPayload(states);
        }

        @Override
        public Type<StatesPayload> type() {
            return TYPE;
        }
    }

    /**
     * A notice to show: kind "unlock" or "complete", the chapter, and for a completion the chapter
     * that follows ("" when none).
     */
    public record NoticePayload(String kind, String id, String nextId) implements CustomPacketPayload {
        public static final Type<NoticePayload> TYPE = new Type<>(payloadId("guidance_notice"));
        public static final StreamCodec<RegistryFriendlyByteBuf, NoticePayload> STREAM_CODEC = CustomPacketPayload.codec(
                (payload, buffer) -> buffer.writeUtf(payload.kind()).writeUtf(payload.id()).writeUtf(payload.nextId()),
                buffer -> new NoticePayload(buffer.readUtf(), buffer.readUtf(), buffer.readUtf()));

        @Override
        public Type<NoticePayload> type() {
            return TYPE;
        }
    }

    public record CaveTargetPayload(String dimension, int x, int z) implements CustomPacketPayload {
        public static final Type<CaveTargetPayload> TYPE = new Type<>(payloadId("guidance_cave_target"));
        /**
         * The coordinates go as fixed-width ints, unlike the varints used for ChapterState.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, CaveTargetPayload> STREAM_CODEC = CustomPacketPayload.codec(
                (payload, buffer) -> buffer.writeUtf(payload.dimension()).writeInt(payload.x()).writeInt(payload.z()),
                buffer -> new CaveTargetPayload(buffer.readUtf(), buffer.readInt(), buffer.readInt()));

        @Override
        public Type<CaveTargetPayload> type() {
            return TYPE;
        }
    }

    /**
     * Every payload id lives in the mod's namespace, with the given path.
     */
    private static ResourceLocation payloadId(String path) {
        return ResourceLocation.fromNamespaceAndPath(ImmortalCultivationMod.MOD_ID, path);
    }

    static void register(PayloadRegistrar registrar) {
        // Each handler defers its work through the context's queue instead of touching the client
        // state directly.
        registrar.playToClient(StatesPayload.TYPE, StatesPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> DaoGuidanceClient.setStates(payload.states())));
        registrar.playToClient(NoticePayload.TYPE, NoticePayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> DaoGuidanceClient.showNotice(payload.kind(), payload.id(), payload.nextId())));
        registrar.playToClient(CaveTargetPayload.TYPE, CaveTargetPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> DaoGuidanceClient.setCaveTarget(payload.dimension(), payload.x(), payload.z())));
    }
}
