// Minecraft stand-in: a menu button click goes straight to the shared server player's menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

public class MultiPlayerGameMode {
  private final Minecraft minecraft;
  public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }
  /**
   * Calls the open menu at once, where vanilla sends a button packet to the server.
   */
  public void handleInventoryButtonClick(int containerId, int buttonId) {
    AbstractContainerMenu menu = minecraft.player.containerMenu;
    if (menu.containerId == containerId && menu.clickMenuButton(minecraft.player, buttonId)) menu.broadcastChanges();
  }
  public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
    if (player.containerMenu.containerId == containerId) player.containerMenu.clicked(slotId, mouseButton, clickType, player);
  }
}
