/*
 * Drives the qi pouch's menu and screen as a player would. Clicks go to the open screen at pixel
 * positions computed from its layout constants, and held keys are set through InputConstants.HELD.
 * The tests cover placing, turning and removing blocks in the pouch grid, and shift-click moves
 * between hotbar, grid and chests. They also cover the chest tab paging two chests at a time, the
 * pouch world surviving a data save and unload, and the menu closing once the opened pouch is
 * replaced.
 */
package com.example.immortal_cultivation_mod.screen;

import static com.example.immortal_cultivation_mod.item.ModItems.*;
import static com.example.immortal_cultivation_mod.item.QiPouchWorld.*;
import static com.example.immortal_cultivation_mod.screen.QiPouchMenu.*;
import static com.example.immortal_cultivation_mod.screen.QiPouchScreen.*;
import static com.mojang.blaze3d.platform.InputConstants.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

class QiPouchTest {
    private final StandInLauncher.Game game = StandInLauncher.start();
    private final ServerPlayer p = game.player();
    private final List<ItemStack> inv = p.getInventory().items;

    {
        // Each test starts with a pouch in hotbar slot 0, which open uses.
        inv.set(0, new ItemStack(QI_POUCH.get()));
    }

    private QiPouchMenu open() {
        p.gameMode.useItem(p, game.level(), inv.get(0), InteractionHand.MAIN_HAND);
        return (QiPouchMenu) p.containerMenu;
    }

    // x and y from the GUI's corner.
    private void click(int x, int y, int button) {
        // Centres the GUI on a 640 x 360 screen: it is PLAYER_X plus nine 18-pixel slots plus 8
        // wide and HOTBAR_Y plus 24 high, and half of each leftover is the corner offset.
        game.minecraft().screen.mouseClicked((640 - PLAYER_X - 9 * 18 - 8) / 2 + x, (360 - HOTBAR_Y - 24) / 2 + y, button);
    }

    // The hotbar's slot, carried as a player picks it up.
    private void carry(int slot, ItemStack stack) {
        inv.set(slot, stack);
        click(slot, 0);
    }

    private void click(int hotbar, int button) {
        // The hotbar follows the 27 main-inventory slots in the menu's player section; the click
        // lands one pixel inside the slot.
        var s = p.containerMenu.getSlot(PLAYER_SLOT_START + 27 + hotbar);
        click(s.x + 1, s.y + 1, button);
    }

    private void cell(int row, int column, int button) {
        // Each cell is GRID_SIZE / DEFAULT_SIDE pixels; rows go down and columns across.
        click(GRID_X + column * (GRID_SIZE / DEFAULT_SIDE) + 1, GRID_Y + row * (GRID_SIZE / DEFAULT_SIDE) + 1, button);
    }

    private Container chest(int index) {
        return chestInventories(inv.get(0), p).get(index).container();
    }

    @Test
    void screenPlacesTurnsAndRemoves() {
        QiPouchMenu m = open();
        // Yaw 90 looks west, and a block set in a cell takes that facing.
        p.setYRot(90);
        carry(1, new ItemStack(STONE, 4));
        cell(1, 2, 0);
        int c = volumeCell(0, 1, 2);
        assertEquals(WEST, facing(m.getSlot(c).getItem()));
        // One of the four stones went into the cell, leaving three carried.
        assertEquals(3, m.getCarried().getCount());
        assertFalse(m.clickMenuButton(p, PLACE_BUTTON_BASE + volumeCell(0, 0, 9)));
        // Interacting with a plain stone cell is refused.
        assertFalse(m.clickMenuButton(p, INTERACT_BUTTON_BASE + c));
        HELD.add(KEY_LSHIFT);
        cell(1, 2, 0);
        HELD.clear();
        // A shift-click turns the block from west to north, a clockwise quarter turn.
        assertEquals(NORTH, facing(m.getSlot(c).getItem()));
        cell(1, 2, 1);
        // A right-click takes the block back to hotbar slot 1.
        assertTrue(inv.get(1).is(STONE));
        placeCell(inv.get(0), p, 0, 5, inv.get(1));
        m.clicked(5, 0, ClickType.PICKUP, p);
        assertEquals(2, inv.get(1).getCount());
    }

    @Test
    void quickMovesKeepThePouchAndItsMenuClosesWithoutIt() {
        QiPouchMenu m = open();
        click(0, 0);
        // Clicking slot 0 picks nothing up, so the open pouch stays where it is.
        assertTrue(m.getCarried().isEmpty());
        carry(1, new ItemStack(CHEST));
        cell(0, 0, 0);
        inv.set(1, new ItemStack(STONE, 2));
        inv.set(2, new ItemStack(DIAMOND, 2));
        HELD.add(KEY_LSHIFT);
        click(1, 0);
        click(2, 0);
        // With shift held, the stone moves into the pouch grid at menu slot 2, while the diamond
        // stays in the hotbar.
        assertTrue(m.getSlot(2).getItem().is(STONE) && inv.get(2).is(DIAMOND));
        click(CHEST_TAB_X + 1, TAB_Y + 1, 0);
        click(2, 0);
        // On the chest tab the same shift-click sends both diamonds into the placed chest's first
        // slot.
        assertEquals(2, chest(0).getItem(0).getCount());
        click(CHEST_X + 1, CHEST_Y + 1, 0);
        HELD.clear();
        // Shift-clicking that chest slot brings them back to the hotbar, landing in slot 8.
        assertEquals(2, inv.get(8).getCount());
        assertTrue(m.insertRecalled(new ItemStack(FLYING_NEEDLE.get()), p));
        // A recalled flying needle goes into the pouch, here at menu slot 3.
        assertTrue(m.getSlot(3).getItem().is(FLYING_NEEDLE.get()));
        click(8, 1);
        game.tick(1);
        // With the diamonds carried and the same pouch still in slot 0, a tick keeps the menu
        // open.
        assertSame(m, p.containerMenu);
        // Another pouch is not the open one; the carried diamond goes back.
        inv.set(0, new ItemStack(QI_POUCH.get()));
        game.tick(1);
        assertSame(p.inventoryMenu, p.containerMenu);
        assertEquals(2, inv.get(8).getCount());
    }

    @Test
    void chestTabPagesTwoChestsKeepsThemAcrossRestartAndOpensThem() {
        QiPouchMenu m = open();
        p.setYRot(90);
        carry(1, new ItemStack(CHEST, 3));
        cell(0, 0, 0);
        cell(0, 1, 0);
        // Three chests along row 0, in columns 0 to 2.
        cell(0, 2, 0);
        click(CHEST_TAB_X + 1, TAB_Y + 1, 0);
        // The first page shows two chests, so offset 27 is the second chest's first slot.
        m.getSlot(CHEST_SLOT_START + 27).set(new ItemStack(STONE));
        // The second finds no page past the last.
        click(NEXT_X + 1, CONTROL_Y + 1, 0);
        click(NEXT_X + 1, CONTROL_Y + 1, 0);
        // The second page holds only the third chest, so the second half of the slots is inactive.
        assertFalse(m.getSlot(CHEST_SLOT_START + 27).isActive());
        m.getSlot(CHEST_SLOT_START).set(new ItemStack(DIAMOND));
        click(PREVIOUS_X + 1, CONTROL_Y + 1, 0);
        assertTrue(m.getSlot(CHEST_SLOT_START + 27).getItem().is(STONE));
        // After a save and unload, the reopened pouch keeps the west-facing chest and both chests'
        // contents.
        var d = game.level().getDataStorage();
        d.save();
        d.unloadAll();
        assertEquals(WEST, facing(open().getSlot(2).getItem()));
        assertTrue(chest(1).getItem(0).is(STONE));
        assertTrue(chest(2).getItem(0).is(DIAMOND));
        cell(0, 0, 0);
        // Clicking the first chest cell opens a chest menu on the same container as chest(0).
        assertSame(chest(0), assertInstanceOf(ChestMenu.class, p.containerMenu).getContainer());
    }
}
