package com.example.immortal_cultivation_mod.screen;

import static com.example.immortal_cultivation_mod.item.ModItems.*;
import static com.example.immortal_cultivation_mod.item.QiPouchWorld.*;
import static com.example.immortal_cultivation_mod.screen.QiPouchMenu.*;
import static com.example.immortal_cultivation_mod.screen.QiPouchScreen.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.fml.loading.StandInLauncher.Game;
import org.junit.jupiter.api.Test;

class QiPouchTest {
    private final Game game = StandInLauncher.start();
    private final ServerPlayer player = game.player();
    private final List<ItemStack> items = player.getInventory().items;

    {
        items.set(0, new ItemStack(QI_POUCH.get()));
    }

    private QiPouchMenu open() {
        player.gameMode.useItem(player, game.level(), items.get(0), InteractionHand.MAIN_HAND);
        return (QiPouchMenu) player.containerMenu;
    }

    // x and y from the GUI's corner.
    private void click(int x, int y, int button) {
        game.minecraft().screen.mouseClicked((640 - PLAYER_X - 9 * 18 - 8) / 2 + x, (360 - HOTBAR_Y - 24) / 2 + y, button);
    }

    private void cell(int row, int column, int button) {
        click(GRID_X + column * (GRID_SIZE / 9) + 1, GRID_Y + row * (GRID_SIZE / 9) + 1, button);
    }

    private Container chest(int index) {
        return chestInventories(items.get(0), player).get(index).container();
    }

    @Test
    void screenPlacesTurnsRemovesAndOpensChests() {
        QiPouchMenu menu = open();
        assertEquals(9, menu.side());
        assertInstanceOf(QiPouchScreen.class, game.minecraft().screen);
        player.setYRot(90);
        menu.setCarried(new ItemStack(STONE, 4));
        cell(1, 2, 0);
        int placed = volumeCell(0, 1, 2);
        assertEquals(Direction.WEST, facing(menu.getSlot(placed).getItem()));
        assertEquals(3, menu.getCarried().getCount());
        assertFalse(menu.clickMenuButton(player, PLACE_BUTTON_BASE + volumeCell(0, 0, 9)));
        assertFalse(menu.clickMenuButton(player, INTERACT_BUTTON_BASE + placed));
        InputConstants.HELD.add(InputConstants.KEY_LSHIFT);
        cell(1, 2, 0);
        InputConstants.HELD.remove(InputConstants.KEY_LSHIFT);
        assertEquals(Direction.NORTH, facing(menu.getSlot(placed).getItem()));
        cell(1, 2, 1);
        assertFalse(menu.getSlot(placed).hasItem());
        assertTrue(items.get(1).is(STONE));
        menu.setCarried(new ItemStack(CHEST));
        cell(0, 0, 0);
        cell(0, 0, 0);
        ChestMenu opened = assertInstanceOf(ChestMenu.class, player.containerMenu);
        assertSame(chest(0), opened.getContainer());
    }

    @Test
    void quickMovesBetweenFloorInventoryAndChests() {
        QiPouchMenu menu = open();
        int hotbar = PLAYER_SLOT_START + 27;
        items.set(1, new ItemStack(STONE, 2));
        items.set(2, new ItemStack(DIAMOND));
        menu.quickMoveStack(player, hotbar + 1);
        assertTrue(menu.getSlot(0).getItem().is(STONE));
        assertTrue(menu.quickMoveStack(player, hotbar + 2).isEmpty());
        assertTrue(items.get(2).is(DIAMOND));
        menu.quickMoveStack(player, 0);
        assertFalse(menu.getSlot(0).hasItem());
        // Free of the floor's facing mark, it stacks with its like.
        assertEquals(2, items.get(1).getCount());

        menu.setCarried(new ItemStack(CHEST));
        menu.clickMenuButton(player, PLACE_BUTTON_BASE);
        menu.clickMenuButton(player, CHEST_TAB_BUTTON);
        menu.quickMoveStack(player, hotbar + 1);
        assertEquals(2, chest(0).getItem(0).getCount());
        menu.quickMoveStack(player, CHEST_SLOT_START);
        assertTrue(chest(0).getItem(0).isEmpty());
        assertEquals(2, items.get(8).getCount());

        assertTrue(menu.insertRecalled(new ItemStack(FLYING_NEEDLE.get()), player));
        assertTrue(menu.getSlot(1).getItem().is(FLYING_NEEDLE.get()));
    }

    @Test
    void chestTabPagesTwoChestsAndKeepsThemAcrossRestart() {
        QiPouchMenu menu = open();
        player.setYRot(90);
        menu.setCarried(new ItemStack(CHEST, 3));
        for (int column = 0; column < 3; column++) {
            cell(0, column, 0);
        }
        click(CHEST_TAB_X + 1, TAB_Y + 1, 0);
        menu.getSlot(CHEST_SLOT_START + 27).set(new ItemStack(STONE));
        // The second finds no page past the last.
        click(NEXT_X + 1, CONTROL_Y + 1, 0);
        click(NEXT_X + 1, CONTROL_Y + 1, 0);
        assertEquals(1, menu.chestPage());
        assertFalse(menu.getSlot(CHEST_SLOT_START + 27).isActive());
        menu.getSlot(CHEST_SLOT_START).set(new ItemStack(DIAMOND));
        click(PREVIOUS_X + 1, CONTROL_Y + 1, 0);
        assertTrue(menu.getSlot(CHEST_SLOT_START + 27).getItem().is(STONE));

        game.level().getDataStorage().save();
        game.level().getDataStorage().unloadAll();
        menu = open();
        assertEquals(Direction.WEST, facing(menu.getSlot(2).getItem()));
        assertTrue(chest(0).getItem(0).isEmpty());
        assertTrue(chest(1).getItem(0).is(STONE));
        assertTrue(chest(2).getItem(0).is(DIAMOND));
    }

    @Test
    void openPouchStaysInItsSlotAndMenuClosesWithoutIt() {
        QiPouchMenu menu = open();
        assertFalse(menu.getSlot(PLAYER_SLOT_START + 27).mayPickup(player));
        game.tick(1);
        assertSame(menu, player.containerMenu);
        // Another pouch is not the open one.
        items.set(0, new ItemStack(QI_POUCH.get()));
        game.tick(1);
        assertSame(player.inventoryMenu, player.containerMenu);
    }
}
