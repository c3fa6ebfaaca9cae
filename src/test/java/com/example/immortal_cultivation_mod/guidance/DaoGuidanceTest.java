/*
 * Drives Dao guidance end to end: discover and record calls on the server, the HUD drawn through
 * game.drawHud, the guidance screen opened by its key, and the cave-target compass. The tests
 * check the HUD by value, reading the strings and fill rectangles that GuiGraphics collects, so a
 * chapter's notice, objectives, counter and progress bar are all compared directly.
 */
package com.example.immortal_cultivation_mod.guidance;

import static com.example.immortal_cultivation_mod.client.DaoGuidanceClient.*;
import static com.example.immortal_cultivation_mod.guidance.DaoGuidanceSystem.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.client.*;
import com.example.immortal_cultivation_mod.item.ModItems;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class DaoGuidanceTest {
    private final StandInLauncher.Game game = StandInLauncher.start();
    private final ServerPlayer p = game.player();

    private static List<String> texts(GuiGraphics f) {
        return f.strings.stream().map(GuiGraphics.Text::text).toList();
    }

    private List<String> hud() {
        return texts(game.drawHud());
    }

    @Test
    void pouchChapterRunsOnTheHud() {
        p.getInventory().items.set(0, new ItemStack(ModItems.QI_POUCH.get()));
        // Using the pouch discovers its chapter and shows its first objective.
        p.gameMode.useItem(p, game.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND);
        assertTrue(hud().containsAll(List.of("Place blocks in the pouch", "Press G for the guidance")));
        game.tick(NOTICE_TICKS - 10);
        GuiGraphics f = game.drawHud();
        // The notice is found by its text so that its colour can be read; alpha is the colour's
        // top byte.
        var n = f.strings.get(texts(f).indexOf("New guidance: Storage Equipment"));
        // Half faded.
        assertEquals(110, n.color() >>> 24);
        // After ten more ticks, NOTICE_TICKS in all, the notice is gone.
        game.tick(10);
        assertFalse(hud().contains(n.text()));
        record(p, "pouch_place");
        record(p, "pouch_place");
        f = game.drawHud();
        // Two of the three pouch_place records; 2/3 of 208 is 138.67, so the bar fill checked next
        // comes to 138 pixels.
        assertTrue(texts(f).contains("2 / 3"));
        // The progress fill: 2/3 of 208 pixels.
        assertEquals(138, f.fills.stream().filter(r -> r.color() == 0xdd668670).mapToInt(r -> r.x2() - r.x1()).sum());
        // Neither is a current objective: one later in the chapter, one of an undiscovered chapter.
        record(p, "pouch_remove");
        record(p, "open_ding");
        // Redrawing gives the same strings, so neither record moved anything.
        assertEquals(f.strings, game.drawHud().strings);
        // The third placing and then a removal finish the chapter, and the HUD moves on to Ding
        // Refining.
        record(p, "pouch_place");
        record(p, "pouch_remove");
        assertTrue(hud().containsAll(List.of("Next: Ding Refining", "Dao Guidance: Ding Refining")));
    }

    @Test
    void keyScreenTracksChapterAndHiddenHudIsBlank() {
        discover(p, "storage_equipment");
        discover(p, "ding_refining");
        KeyMapping.click(ModKeyMappings.OPEN_DAO_GUIDANCE.get().getKey());
        // One tick lets the key press open the guidance screen.
        game.tick(1);
        var s = assertInstanceOf(DaoGuidanceScreen.class, game.minecraft().screen);
        // Below the last row.
        assertFalse(s.mouseClicked(100, 76, 0));
        // A click on a chapter row selects Ding Refining as the tracked chapter, which the HUD
        // then shows.
        assertTrue(s.mouseClicked(100, 60, 0));
        assertTrue(hud().contains("Dao Guidance: Ding Refining"));
        GuiGraphics f = new GuiGraphics();
        // The screen lists the selected chapter's objectives.
        s.render(f, 0, 0, 0);
        assertTrue(texts(f).contains("Open a ding"));
        game.minecraft().options.hideGui = true;
        // With hideGui set the HUD draws nothing at all.
        assertTrue(hud().isEmpty());
        game.minecraft().options.hideGui = false;
    }

    @Test
    void caveTargetWrapsRoundTheCompass() {
        // A negative bearing.
        setCaveTarget(p, Level.OVERWORLD, new BlockPos(-30, 30, 30));
        // From (0.5, 0.5) the target lies 30 blocks west and 30 south, about 42.4 away on the
        // ground plane, shown as 42.
        assertEquals("South-west", caveTargetDirection(0.5, 0.5).getString());
        assertEquals(42, caveTargetDistance(0.5, 0.5));
    }
}
