package com.example.immortal_cultivation_mod.screen;

import com.example.immortal_cultivation_mod.item.QiPouchStorage;
import com.example.immortal_cultivation_mod.item.QiPouchWorld;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The pouch's build tab draws one layer of its floor as a grid, and a click on a cell sends the
 * menu button for what the click means. The chest tab pages through the chests' slots; those and
 * the player's slots are the menu's own.
 */
public class QiPouchScreen extends AbstractContainerScreen<QiPouchMenu> {
    public static final int TAB_Y = 4;
    public static final int BUILD_TAB_X = 8;
    public static final int CHEST_TAB_X = 72;
    public static final int TAB_WIDTH = 60;
    public static final int CONTROL_SIZE = 12;
    public static final int LAYER_CONTROL_Y = 22;
    public static final int LAYER_PREVIOUS_X = 8;
    public static final int LAYER_NEXT_X = 96;
    public static final int GRID_X = 8;
    public static final int GRID_Y = 40;
    public static final int GRID_SIZE = 150;
    public static final int PAGE_CONTROL_Y = 62;
    public static final int PAGE_PREVIOUS_X = QiPouchMenu.CHEST_X;
    public static final int PAGE_NEXT_X = QiPouchMenu.CHEST_X + 150;
    private static final String FACING_LETTERS = "SWNE";
    private int layer;

    public QiPouchScreen(QiPouchMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = QiPouchMenu.PLAYER_X + 9 * 18 + 8;
        imageHeight = QiPouchMenu.HOTBAR_Y + 24;
    }

    public int layer() {
        return layer;
    }

    private int cellSize() {
        return GRID_SIZE / menu.side();
    }

    private static boolean inside(double x, double y, int left, int top, int width, int height) {
        return x >= left && x < left + width && y >= top && y < top + height;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xf0202820);
        graphics.fill(leftPos + (menu.isChestTab() ? CHEST_TAB_X : BUILD_TAB_X), topPos + TAB_Y,
                leftPos + (menu.isChestTab() ? CHEST_TAB_X : BUILD_TAB_X) + TAB_WIDTH, topPos + TAB_Y + 14, 0xff4a5a3a);
        graphics.drawString(font, Component.translatable("screen.immortal_cultivation_mod.qi_pouch.build"), leftPos + BUILD_TAB_X + 4, topPos + TAB_Y + 3, 0xffe8d6a1);
        graphics.drawString(font, Component.translatable("screen.immortal_cultivation_mod.qi_pouch.chests"), leftPos + CHEST_TAB_X + 4, topPos + TAB_Y + 3, 0xffe8d6a1);
        for (Slot slot : menu.slots) {
            if (!menu.isFloorSlot(slot) && slot.isActive()) {
                graphics.fill(leftPos + slot.x - 1, topPos + slot.y - 1, leftPos + slot.x + 17, topPos + slot.y + 17, 0xff8b8b8b);
            }
        }
        if (menu.isChestTab()) {
            graphics.drawString(font, "<", leftPos + PAGE_PREVIOUS_X + 3, topPos + PAGE_CONTROL_Y + 2, 0xffffffff);
            graphics.drawString(font, ">", leftPos + PAGE_NEXT_X + 3, topPos + PAGE_CONTROL_Y + 2, 0xffffffff);
            graphics.drawString(font, Component.translatable("screen.immortal_cultivation_mod.qi_pouch.page",
                    menu.chestPage() + 1, menu.chestPages()), leftPos + PAGE_PREVIOUS_X + 20, topPos + PAGE_CONTROL_Y + 2, 0xffd8d2c5);
            return;
        }
        graphics.drawString(font, "<", leftPos + LAYER_PREVIOUS_X + 3, topPos + LAYER_CONTROL_Y + 2, 0xffffffff);
        graphics.drawString(font, ">", leftPos + LAYER_NEXT_X + 3, topPos + LAYER_CONTROL_Y + 2, 0xffffffff);
        graphics.drawString(font, Component.translatable("screen.immortal_cultivation_mod.qi_pouch.layer", layer + 1),
                leftPos + LAYER_PREVIOUS_X + 20, topPos + LAYER_CONTROL_Y + 2, 0xffd8d2c5);
        int size = cellSize();
        for (int row = 0; row < menu.side(); row++) {
            for (int column = 0; column < menu.side(); column++) {
                int x = leftPos + GRID_X + column * size;
                int y = topPos + GRID_Y + row * size;
                ItemStack cell = menu.getSlot(QiPouchMenu.volumeCell(layer, row, column)).getItem();
                graphics.fill(x, y, x + size - 1, y + size - 1, cell.isEmpty() ? 0xff2b2f2b : 0xff6d8a5a);
                if (!cell.isEmpty()) {
                    int facing = QiPouchWorld.facing(cell).get2DDataValue();
                    graphics.drawString(font, FACING_LETTERS.substring(facing, facing + 1), x + 1, y + 1, 0xffffffff);
                }
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(font, title, leftPos + CHEST_TAB_X + TAB_WIDTH + 12, topPos + TAB_Y + 3, 0xffe8d6a1, false);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        double x = mouseX - leftPos;
        double y = mouseY - topPos;
        if (inside(x, y, BUILD_TAB_X, TAB_Y, TAB_WIDTH, 14)) {
            return sendButton(QiPouchMenu.BUILD_TAB_BUTTON);
        }
        if (inside(x, y, CHEST_TAB_X, TAB_Y, TAB_WIDTH, 14)) {
            return sendButton(QiPouchMenu.CHEST_TAB_BUTTON);
        }
        if (menu.isChestTab()) {
            if (inside(x, y, PAGE_PREVIOUS_X, PAGE_CONTROL_Y, CONTROL_SIZE, CONTROL_SIZE)) {
                return sendButton(QiPouchMenu.CHEST_PREVIOUS_BUTTON);
            }
            if (inside(x, y, PAGE_NEXT_X, PAGE_CONTROL_Y, CONTROL_SIZE, CONTROL_SIZE)) {
                return sendButton(QiPouchMenu.CHEST_NEXT_BUTTON);
            }
            return super.mouseClicked(mouseX, mouseY, button);
        }
        // The layer is the screen's own view, so changing it sends nothing.
        if (inside(x, y, LAYER_PREVIOUS_X, LAYER_CONTROL_Y, CONTROL_SIZE, CONTROL_SIZE)) {
            layer = Math.max(0, layer - 1);
            return true;
        }
        if (inside(x, y, LAYER_NEXT_X, LAYER_CONTROL_Y, CONTROL_SIZE, CONTROL_SIZE)) {
            layer = Math.min(QiPouchWorld.LAYERS - 1, layer + 1);
            return true;
        }
        int size = cellSize();
        if (inside(x, y, GRID_X, GRID_Y, size * menu.side(), size * menu.side())) {
            int cell = QiPouchMenu.volumeCell(layer, (int) (y - GRID_Y) / size, (int) (x - GRID_X) / size);
            return sendButton(cellButton(cell, button));
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Right button removes, shift turns the cell, a carried floor item is placed facing the
     * player's way, and an empty hand opens the cell.
     */
    private int cellButton(int cell, int button) {
        if (button == 1) {
            return QiPouchMenu.REMOVE_BUTTON_BASE + cell;
        }
        if (hasShiftDown()) {
            return QiPouchMenu.CYCLE_DIRECTION_BUTTON_BASE + cell;
        }
        ItemStack carried = menu.getCarried();
        if (QiPouchStorage.isFloorItem(carried)) {
            // The 2D data value orders the directions south, west, north, east, as the menu
            // decodes them.
            int direction = minecraft.player.getDirection().get2DDataValue();
            return QiPouchMenu.PLACE_BUTTON_BASE + direction * QiPouchMenu.SLOT_COUNT + cell;
        }
        return carried.isEmpty() ? QiPouchMenu.INTERACT_BUTTON_BASE + cell : -1;
    }

    private boolean sendButton(int id) {
        if (id < 0) {
            return false;
        }
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
        return true;
    }
}
