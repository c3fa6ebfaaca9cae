package com.example.immortal_cultivation_mod.client;

import com.example.immortal_cultivation_mod.guidance.DaoGuidanceContent;
import com.example.immortal_cultivation_mod.network.DaoGuidancePayloads.ChapterState;

import java.util.Map;

import net.minecraft.network.chat.Component;

/**
 * The client's copy of the player's guidance: chapter states, the tracked chapter, the notice
 * being shown and the cave target.
 */
public final class DaoGuidanceClient {
    public static final int NOTICE_TICKS = 100;
    private static final String[] COMPASS = {"north", "north_east", "east", "south_east", "south", "south_west", "west", "north_west"};
    private static Map<String, ChapterState> states = Map.of();
    private static String pickedChapter = "";
    private static String noticeKind = "";
    private static String noticeId = "";
    private static String noticeNextId = "";
    private static int noticeTicks;
    private static String caveDimension;
    private static int caveX;
    private static int caveZ;

    private DaoGuidanceClient() {
    }

    public static void setStates(Map<String, ChapterState> synced) {
        states = Map.copyOf(synced);
    }

    /** Never null: a chapter the client has not heard of reads as undiscovered. */
    public static ChapterState state(String chapterId) {
        return states.getOrDefault(chapterId, ChapterState.UNDISCOVERED);
    }

    /**
     * The chapter picked in the guidance screen while it is still open, else the first discovered,
     * incomplete chapter in content order, else "".
     */
    public static String trackedChapter() {
        if (isOpen(pickedChapter)) {
            return pickedChapter;
        }
        return DaoGuidanceContent.CHAPTERS.stream().map(DaoGuidanceContent.Chapter::id)
                .filter(DaoGuidanceClient::isOpen).findFirst().orElse("");
    }

    private static boolean isOpen(String chapterId) {
        return state(chapterId).discovered() && !state(chapterId).complete();
    }

    public static void track(String chapterId) {
        pickedChapter = chapterId;
    }

    public static void showNotice(String kind, String id, String nextId) {
        noticeKind = kind;
        noticeId = id;
        noticeNextId = nextId;
        noticeTicks = NOTICE_TICKS;
    }

    public static void tick() {
        if (noticeTicks > 0) {
            noticeTicks--;
        }
    }

    public static int noticeTicks() {
        return noticeTicks;
    }

    public static String noticeKind() {
        return noticeKind;
    }

    public static String noticeId() {
        return noticeId;
    }

    public static String noticeNextId() {
        return noticeNextId;
    }

    public static void setCaveTarget(String dimension, int x, int z) {
        caveDimension = dimension;
        caveX = x;
        caveZ = z;
    }

    public static boolean hasCaveTarget() {
        return caveDimension != null;
    }

    public static String caveTargetDimension() {
        return caveDimension;
    }

    /**
     * One of eight compass points from the given position to the target's block centre; north is
     * towards negative Z.
     */
    public static Component caveTargetDirection(double x, double z) {
        double degrees = Math.toDegrees(Math.atan2(caveX + 0.5D - x, -(caveZ + 0.5D - z)));
        int point = Math.floorMod(Math.round(degrees / 45.0D), COMPASS.length);
        return Component.translatable("hud.immortal_cultivation_mod.dao_guidance.direction." + COMPASS[point]);
    }

    public static int caveTargetDistance(double x, double z) {
        return (int) Math.round(Math.hypot(caveX + 0.5D - x, caveZ + 0.5D - z));
    }
}
