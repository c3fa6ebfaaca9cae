package com.example.immortal_cultivation_mod.guidance;

import com.example.immortal_cultivation_mod.attachment.ModAttachments;
import com.example.immortal_cultivation_mod.network.DaoGuidancePayloads;
import com.example.immortal_cultivation_mod.network.DaoGuidancePayloads.ChapterState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Each player's progress through the guidance chapters. Every change is synced to the player's
 * client, and so is the whole state at login.
 */
public final class DaoGuidanceSystem {
    private DaoGuidanceSystem() {
    }

    public static void discover(ServerPlayer player, String chapterId) {
        if (markDiscovered(states(player), chapterId)) {
            PacketDistributor.sendToPlayer(player, new DaoGuidancePayloads.NoticePayload("unlock", chapterId, ""));
            sync(player);
        }
    }

    /**
     * Counts an action towards the current objective of each discovered, incomplete chapter. A
     * finished chapter discovers the one after it without a second notice.
     */
    public static void record(ServerPlayer player, String action) {
        Map<String, ChapterState> states = states(player);
        List<DaoGuidanceContent.Chapter> completed = new ArrayList<>();
        boolean changed = false;
        for (DaoGuidanceContent.Chapter chapter : DaoGuidanceContent.CHAPTERS) {
            ChapterState state = states.getOrDefault(chapter.id(), ChapterState.UNDISCOVERED);
            if (!state.discovered() || state.complete() || state.objectiveIndex() >= chapter.objectives().size()) {
                continue;
            }
            DaoGuidanceContent.Objective objective = chapter.objectives().get(state.objectiveIndex());
            if (!objective.action().equals(action)) {
                continue;
            }
            changed = true;
            if (state.progress() + 1 < objective.target()) {
                states.put(chapter.id(), new ChapterState(true, false, state.objectiveIndex(), state.progress() + 1));
                continue;
            }
            int next = state.objectiveIndex() + 1;
            boolean done = next >= chapter.objectives().size();
            states.put(chapter.id(), new ChapterState(true, done, next, 0));
            if (done) {
                completed.add(chapter);
            }
        }
        // Chapters discovered here are not counted in the loop above, so one action never also
        // advances the chapter it unlocks.
        for (DaoGuidanceContent.Chapter chapter : completed) {
            PacketDistributor.sendToPlayer(player, new DaoGuidancePayloads.NoticePayload("complete", chapter.id(), chapter.next()));
            markDiscovered(states, chapter.next());
        }
        if (changed) {
            sync(player);
        }
    }

    /** Tells the player's client where the cave that the cave finder chose lies. */
    public static void setCaveTarget(ServerPlayer player, ResourceKey<Level> dimension, BlockPos pos) {
        PacketDistributor.sendToPlayer(player, new DaoGuidancePayloads.CaveTargetPayload(
                dimension.location().toString(), pos.getX(), pos.getZ()));
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            sync(player);
        }
    }

    private static boolean markDiscovered(Map<String, ChapterState> states, String chapterId) {
        if (DaoGuidanceContent.chapter(chapterId) == null || states.getOrDefault(chapterId, ChapterState.UNDISCOVERED).discovered()) {
            return false;
        }
        states.put(chapterId, new ChapterState(true, false, 0, 0));
        return true;
    }

    private static Map<String, ChapterState> states(ServerPlayer player) {
        return player.getData(ModAttachments.DAO_GUIDANCE).states();
    }

    private static void sync(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new DaoGuidancePayloads.StatesPayload(new LinkedHashMap<>(states(player))));
    }
}
