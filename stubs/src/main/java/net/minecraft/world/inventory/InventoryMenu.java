// Minecraft stand-in: the player's own menu, open when no other is.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
  public InventoryMenu() { super(null, 0); }
  public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
  public boolean stillValid(Player player) { return true; }
}