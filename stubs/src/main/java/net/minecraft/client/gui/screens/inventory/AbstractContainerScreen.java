// Minecraft stand-in.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  protected final T menu;
  protected int imageWidth = 176;
  protected int imageHeight = 166;
  protected int leftPos;
  protected int topPos;
  public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
    super(title);
    this.menu = menu;
  }
  protected void init() {
    leftPos = (width - imageWidth) / 2;
    topPos = (height - imageHeight) / 2;
  }
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    // Minecraft also draws slots and items between these.
    renderBg(graphics, partialTick, mouseX, mouseY);
    renderLabels(graphics, mouseX, mouseY);
  }
  // The active slot under the mouse takes the click; with shift held it is a quick move.
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    for (Slot slot : menu.slots) {
      double x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
      if (slot.isActive() && x >= 0 && x < 16 && y >= 0 && y < 16) {
        minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP, minecraft.player);
        return true;
      }
    }
    // A click outside the panel also returns false; Minecraft sends it as slot -999, dropping the
    // carried stack.
    return false;
  }
  protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
  protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { }
}
