package com.example.immortal_cultivation_mod.screen;

import com.example.immortal_cultivation_mod.item.QiPouchStorage;
import com.example.immortal_cultivation_mod.item.QiPouchWorld;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * The build tab draws one layer of the pouch's floor as a grid, and a click on a cell sends the
 * menu button for what the click means. The chest tab pages through the chests' slots; those and
 * the player's slots are the menu's own.
 */
public class QiPouchScreen extends AbstractContainerScreen<QiPouchMenu> {
    public static final int TAB_Y = 4;
    public static final int BUILD_TAB_X = 8;
    public static final int CHEST_TAB_X = 72;
    public static final int TAB_WIDTH = 60;
    public static final int CONTROL_Y = 22;
    public static final int CONTROL_SIZE = 12;
    public static final int PREVIOUS_X = 8;
    public static final int NEXT_X = 96;
    public static final int GRID_X = 8;
    public static final int GRID_Y = 40;
    public static final int GRID_SIZE = 150;
    private static final String FACING_LETTERS = "SWNE";
    private int layer;

    public QiPouchScreen(QiPouchMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = QiPouchMenu.PLAYER_X + 9 * 18 + 8;
        imageHeight = QiPouchMenu.HOTBAR_Y + 24;
    }

    private int cellSize() {
        return GRID_SIZE / menu.side();
    }

    private boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= leftPos + x && mouseX < leftPos + x + width && mouseY >= topPos + y && mouseY < topPos + y + height;
    }

    private void label(GuiGraphics graphics, Component text, int x, int y) {
        graphics.drawString(font, text, leftPos + x, topPos + y, 0xffe8d6a1);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xf0202820);
        label(graphics, Component.translatable("screen.immortal_cultivation_mod.qi_pouch.build"), BUILD_TAB_X + 4, TAB_Y + 3);
        label(graphics, Component.translatable("screen.immortal_cultivation_mod.qi_pouch.chests"), CHEST_TAB_X + 4, TAB_Y + 3);
        label(graphics, Component.literal("<"), PREVIOUS_X + 3, CONTROL_Y + 2);
        label(graphics, Component.literal(">"), NEXT_X + 3, CONTROL_Y + 2);
        if (menu.isChestTab()) {
            label(graphics, Component.translatable("screen.immortal_cultivation_mod.qi_pouch.page", menu.chestPage() + 1, menu.chestPages()), PREVIOUS_X + 20, CONTROL_Y + 2);
            return;
        }
        label(graphics, Component.translatable("screen.immortal_cultivation_mod.qi_pouch.layer", layer + 1), PREVIOUS_X + 20, CONTROL_Y + 2);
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
        label(graphics, title, CHEST_TAB_X + TAB_WIDTH + 12, TAB_Y + 3);
    }

    /**
     * The previous and next controls page through the chests on the chest tab, and through the
     * layers on the build tab; the layer is the screen's own view, so changing it sends nothing.
     * Any other click goes on to the slots, as in any container screen.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (inside(mouseX, mouseY, BUILD_TAB_X, TAB_Y, TAB_WIDTH, 14)) {
            return sendButton(QiPouchMenu.BUILD_TAB_BUTTON);
        }
        if (inside(mouseX, mouseY, CHEST_TAB_X, TAB_Y, TAB_WIDTH, 14)) {
            return sendButton(QiPouchMenu.CHEST_TAB_BUTTON);
        }
        boolean previous = inside(mouseX, mouseY, PREVIOUS_X, CONTROL_Y, CONTROL_SIZE, CONTROL_SIZE);
        boolean next = inside(mouseX, mouseY, NEXT_X, CONTROL_Y, CONTROL_SIZE, CONTROL_SIZE);
        if (menu.isChestTab() && (previous || next)) {
            return sendButton(previous ? QiPouchMenu.CHEST_PREVIOUS_BUTTON : QiPouchMenu.CHEST_NEXT_BUTTON);
        }
        if (previous || next) {
            layer = Math.max(0, Math.min(QiPouchWorld.LAYERS - 1, layer + (next ? 1 : -1)));
            return true;
        }
        int size = cellSize();
        if (menu.isChestTab() || !inside(mouseX, mouseY, GRID_X, GRID_Y, size * menu.side(), size * menu.side())) {
            return super.mouseClicked(mouseX, mouseY, button);
        }
        int cell = QiPouchMenu.volumeCell(layer, (int) (mouseY - topPos - GRID_Y) / size, (int) (mouseX - leftPos - GRID_X) / size);
        return sendButton(cellButton(cell, button));
    }

    /**
     * Right button removes, shift turns the cell, a carried floor item is placed facing the
     * player's way, and an empty hand opens the cell.
     */
    private int cellButton(int cell, int button) {
        ItemStack carried = menu.getCarried();
        if (button == 1) {
            return QiPouchMenu.REMOVE_BUTTON_BASE + cell;
        }
        if (hasShiftDown()) {
            return QiPouchMenu.CYCLE_DIRECTION_BUTTON_BASE + cell;
        }
        if (QiPouchStorage.isFloorItem(carried)) {
            // The 2D data value orders the directions south, west, north, east, as the menu
            // decodes them.
            return QiPouchMenu.PLACE_BUTTON_BASE + minecraft.player.getDirection().get2DDataValue() * QiPouchMenu.SLOT_COUNT + cell;
        }
        return carried.isEmpty() ? QiPouchMenu.INTERACT_BUTTON_BASE + cell : -1;
    }

    private boolean sendButton(int id) {
        if (id >= 0) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
        }
        return id >= 0;
    }
}
