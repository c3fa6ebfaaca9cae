/*
 * Draws the guidance screen each frame from DaoGuidanceClient's synced state and keeps none of its
 * own. render rebuilds the discovered-chapter list in content order and draws one row per chapter.
 * It then lays out the objectives of whatever trackedChapter returns. mouseClicked recomputes the
 * same list and maps the click's Y position to a row, so both methods agree on row order because
 * they filter the same content in the same way.
 */
package com.example.immortal_cultivation_mod.client;

import com.example.immortal_cultivation_mod.guidance.DaoGuidanceContent;
import com.example.immortal_cultivation_mod.network.DaoGuidancePayloads.ChapterState;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Lists the discovered chapters on the left and the tracked chapter's objectives on the right; a
 * click on a chapter tracks it.
 */
public class DaoGuidanceScreen extends Screen {
    private static final int LIST_X = 20;
    private static final int LIST_Y = 40;
    private static final int LIST_WIDTH = 200;
    private static final int ROW_HEIGHT = 16;

    public DaoGuidanceScreen() {
        super(Component.translatable("screen.immortal_cultivation_mod.dao_guidance"));
    }

    /**
     * Recomputed on every call, so a chapter discovered while the screen is open shows up on the
     * next frame.
     */
    private static List<String> discoveredChapters() {
        return DaoGuidanceContent.CHAPTERS.stream().map(DaoGuidanceContent.Chapter::id)
                .filter(id -> DaoGuidanceClient.state(id).discovered()).toList();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0xc0101410);
        graphics.drawCenteredString(font, title, width / 2, 16, 0xffe8d6a1);
        String tracked = DaoGuidanceClient.trackedChapter();
        List<String> chapters = discoveredChapters();
        // Rows are spaced ROW_HEIGHT apart from LIST_Y, so row 2 is drawn at y = 40 + 2 * 16 = 72.
        for (int row = 0; row < chapters.size(); row++) {
            String id = chapters.get(row);
            int y = LIST_Y + row * ROW_HEIGHT;
            String stateKey = DaoGuidanceClient.state(id).complete() ? "complete" : "in_progress";
            graphics.drawString(font, Component.translatable("screen.immortal_cultivation_mod.dao_guidance.chapter",
                    Component.translatable(DaoGuidanceContent.chapterKey(id, "name")),
                    Component.translatable("screen.immortal_cultivation_mod.dao_guidance." + stateKey)), LIST_X, y, 0xfff1ece0);
        }
        DaoGuidanceContent.Chapter chapter = DaoGuidanceContent.chapter(tracked);
        // With no matching chapter for the tracked id, only the chapter list is drawn.
        if (chapter == null) {
            return;
        }
        ChapterState state = DaoGuidanceClient.state(tracked);
        int x = LIST_X + LIST_WIDTH + 20;
        // For example, with objectiveIndex 1 and progress 3, objective 0 shows target / target,
        // objective 1 shows 3 / target and objective 2 shows 0 / target.
        for (int index = 0; index < chapter.objectives().size(); index++) {
            DaoGuidanceContent.Objective objective = chapter.objectives().get(index);
            // Done objectives show their full target, the current one its progress, later ones 0.
            int progress = index < state.objectiveIndex() ? objective.target() : index == state.objectiveIndex() ? state.progress() : 0;
            graphics.drawString(font, Component.translatable(DaoGuidanceContent.objectiveKey(tracked, objective.id(), "name")),
                    x, LIST_Y + index * ROW_HEIGHT, index == state.objectiveIndex() ? 0xfff4d985 : 0xffaaa497);
            graphics.drawString(font, progress + " / " + objective.target(), x + 160, LIST_Y + index * ROW_HEIGHT, 0xffd8d2c5);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        List<String> chapters = discoveredChapters();
        // The +3 starts each clickable row 3 pixels above its drawn y. For example, mouseY 55
        // gives floor((55 - 40 + 3) / 16) = 1, the second chapter.
        int row = (int) Math.floor((mouseY - LIST_Y + 3) / ROW_HEIGHT);
        // The left edge allows 4 pixels of slack before LIST_X. A click outside the list returns
        // false, reporting it as unhandled.
        if (mouseX < LIST_X - 4 || mouseX >= LIST_X + LIST_WIDTH || row < 0 || row >= chapters.size()) {
            return false;
        }
        DaoGuidanceClient.track(chapters.get(row));
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
