// Stand-in for Minecraft 1.21.1: the client's menu clicks, handed straight to the shared server player's menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = minecraft.player.containerMenu;
        if (menu.containerId == containerId && menu.stillValid(minecraft.player) && menu.clickMenuButton(minecraft.player, buttonId)) {
            menu.broadcastChanges();
        }
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu.containerId == containerId) {
            menu.clicked(slotId, button, type, player);
            menu.broadcastChanges();
        }
    }
}
