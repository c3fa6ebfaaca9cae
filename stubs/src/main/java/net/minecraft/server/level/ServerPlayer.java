// Minecraft stand-in: messages are recorded, and an opened menu's screen opens on the shared client.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
  public final List<Component> messages = new ArrayList<>();
  public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
  private int containerCounter;
  public ServerPlayer(ServerLevel level) { super(level); }
  /**
   * The action-bar flag is ignored here, so both kinds of message land in messages.
   */
  public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
  public OptionalInt openMenu(MenuProvider provider) {
    closeContainer();
    // Ids keep counting up here, unlike Minecraft, which cycles them from 1 to 100.
    AbstractContainerMenu menu = provider.createMenu(++containerCounter, getInventory(), this);
    containerMenu = menu;
    if (Minecraft.getInstance().player == this) MenuScreens.open(menu, getInventory(), provider.getDisplayName());
    return OptionalInt.of(containerCounter);
  }
  public void closeContainer() {
    if (Minecraft.getInstance().player == this && hasContainerOpen()) Minecraft.getInstance().setScreen(null);
    containerMenu.removed(this);
    containerMenu = inventoryMenu;
  }
  public void tick() {
    super.tick();
    if (!containerMenu.stillValid(this)) closeContainer();
    containerMenu.broadcastChanges();
  }
}
