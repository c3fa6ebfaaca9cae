package com.example.immortal_cultivation_mod.guidance;

import static com.example.immortal_cultivation_mod.client.DaoGuidanceClient.*;
import static com.example.immortal_cultivation_mod.guidance.DaoGuidanceSystem.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.client.DaoGuidanceScreen;
import com.example.immortal_cultivation_mod.client.ModKeyMappings;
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
import net.neoforged.fml.loading.StandInLauncher.Game;
import org.junit.jupiter.api.Test;

class DaoGuidanceTest {
    private static final String UNLOCK = "New guidance: Storage Equipment";
    private final Game game = StandInLauncher.start();
    private final ServerPlayer player = game.player();

    private static List<String> texts(GuiGraphics frame) {
        return frame.strings.stream().map(GuiGraphics.Text::text).toList();
    }

    private GuiGraphics.Text unlockNotice() {
        GuiGraphics frame = game.drawHud();
        return frame.strings.get(texts(frame).indexOf(UNLOCK));
    }

    // Width of the tracker's progress fill.
    private static int bar(GuiGraphics frame) {
        return frame.fills.stream().filter(f -> f.color() == 0xdd668670).mapToInt(f -> f.x2() - f.x1()).sum();
    }

    @Test
    void pouchChapterRunsOnTheHud() {
        player.getInventory().items.set(0, new ItemStack(ModItems.QI_POUCH.get()));
        player.gameMode.useItem(player, game.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
        GuiGraphics frame = game.drawHud();
        assertTrue(texts(frame).containsAll(List.of("Dao Guidance: Storage Equipment", "Place blocks in the pouch", "0 / 3", "Press G for the guidance")));
        assertEquals(0, bar(frame));
        assertEquals(360 - 78 + 9, unlockNotice().y());
        game.tick(NOTICE_TICKS - 10);
        assertEquals(110, unlockNotice().color() >>> 24);
        game.tick(10);
        assertFalse(texts(game.drawHud()).contains(UNLOCK));

        record(player, "pouch_place");
        record(player, "pouch_place");
        frame = game.drawHud();
        assertTrue(texts(frame).contains("2 / 3"));
        assertEquals(208 * 2 / 3, bar(frame));
        // Neither is a current objective: one later in the chapter, one of an undiscovered chapter.
        record(player, "pouch_remove");
        record(player, "open_ding");
        assertEquals(frame.strings, game.drawHud().strings);
        record(player, "pouch_place");
        assertTrue(texts(game.drawHud()).contains("Take a block out of the pouch"));
        record(player, "pouch_remove");
        assertTrue(texts(game.drawHud()).containsAll(List.of("Chapter Complete", "You have learned: Storage Equipment", "Next: Ding Refining",
                "Dao Guidance: Ding Refining", "Open a ding")));
    }

    @Test
    void keyScreenTracksChapterAndHiddenHudIsBlank() {
        discover(player, "storage_equipment");
        discover(player, "ding_refining");
        KeyMapping.click(ModKeyMappings.OPEN_DAO_GUIDANCE.get().getKey());
        game.tick(1);
        var screen = assertInstanceOf(DaoGuidanceScreen.class, game.minecraft().screen);
        assertTrue(screen.mouseClicked(100, 60, 0));
        assertTrue(texts(game.drawHud()).contains("Dao Guidance: Ding Refining"));
        GuiGraphics drawn = new GuiGraphics();
        screen.render(drawn, 0, 0, 0);
        assertTrue(texts(drawn).contains("Open a ding"));
        // Right of the list, and below its last row.
        assertFalse(screen.mouseClicked(230, 44, 0));
        assertFalse(screen.mouseClicked(100, 76, 0));
        assertTrue(screen.mouseClicked(100, 44, 0));
        assertTrue(texts(game.drawHud()).contains("Dao Guidance: Storage Equipment"));

        game.minecraft().options.hideGui = true;
        assertTrue(game.drawHud().strings.isEmpty());
        game.minecraft().options.hideGui = false;
        game.minecraft().player = null;
        assertTrue(game.drawHud().strings.isEmpty());
    }

    @Test
    void caveTargetGivesCompassPointAndWholeBlocks() {
        setCaveTarget(player, Level.OVERWORLD, new BlockPos(100, 30, -100));
        assertEquals("North-east", caveTargetDirection(0.5, 0.5).getString());
        assertEquals(141, caveTargetDistance(0.5, 0.5));
        // A negative bearing wraps round the compass.
        setCaveTarget(player, Level.OVERWORLD, new BlockPos(-30, 30, 30));
        assertEquals("South-west", caveTargetDirection(0.5, 0.5).getString());
        assertEquals(42, caveTargetDistance(0.5, 0.5));
    }
}
