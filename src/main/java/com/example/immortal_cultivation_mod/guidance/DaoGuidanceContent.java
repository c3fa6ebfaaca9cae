package com.example.immortal_cultivation_mod.guidance;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The guidance chapters, in the order the guidance screen lists them. Each objective counts one
 * recorded action until it reaches its target.
 */
public final class DaoGuidanceContent {
    public static final List<Chapter> CHAPTERS = List.of(
            new Chapter("storage_equipment", List.of(
                    new Objective("open_pouch", "open_pouch", 1),
                    new Objective("pouch_place", "pouch_place", 3),
                    new Objective("pouch_remove", "pouch_remove", 1)), "ding_refining"),
            new Chapter("ding_refining", List.of(
                    new Objective("open_ding", "open_ding", 1)), ""));

    private DaoGuidanceContent() {
    }

    /** next is the chapter that a completed one discovers, or "" when none follows. */
    public record Chapter(String id, List<Objective> objectives, String next) {
    }

    public record Objective(String id, String action, int target) {
    }

    @Nullable
    public static Chapter chapter(String id) {
        return CHAPTERS.stream().filter(chapter -> chapter.id().equals(id)).findFirst().orElse(null);
    }

    public static String chapterKey(String chapterId, String suffix) {
        return "guidance." + ImmortalCultivationMod.MOD_ID + ".chapter." + chapterId + "." + suffix;
    }

    public static String objectiveKey(String chapterId, String objectiveId, String suffix) {
        return "guidance." + ImmortalCultivationMod.MOD_ID + ".chapter." + chapterId + ".objective." + objectiveId + "." + suffix;
    }
}
