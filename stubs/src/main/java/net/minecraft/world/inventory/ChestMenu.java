// Minecraft stand-in: the vanilla chest menu over a container, then the player's 36 slots.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
  private final Container container;
  /**
   * Unlike vanilla, this stub does not check the container's size and never calls startOpen, and
   * closing never calls stopOpen.
   */
  public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
    super(type, containerId);
    this.container = container;
    for (int slot = 0; slot < rows * 9; slot++) addSlot(new Slot(container, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18));
    for (int slot = 0; slot < 36; slot++) addSlot(new Slot(inventory, slot, 8 + slot % 9 * 18, 103 + (rows - 4) * 18 + slot / 9 * 18));
  }
  public static ChestMenu oneRow(int containerId, Inventory inventory) { return oneRow(containerId, inventory, new SimpleContainer(9)); }
  public static ChestMenu oneRow(int containerId, Inventory inventory, Container container) { return new ChestMenu(MenuType.GENERIC_9x1, containerId, inventory, container, 1); }
  public static ChestMenu threeRows(int containerId, Inventory inventory) { return threeRows(containerId, inventory, new SimpleContainer(27)); }
  public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) { return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container, 3); }
  public Container getContainer() { return container; }
  public boolean stillValid(Player player) { return container.stillValid(player); }
  public ItemStack quickMoveStack(Player player, int index) {
    Slot slot = slots.get(index);
    ItemStack copy = slot.getItem().copy();
    int chestSlots = slots.size() - 36;
    boolean moved = index < chestSlots ? moveItemStackTo(slot.getItem(), chestSlots, slots.size(), true) : moveItemStackTo(slot.getItem(), 0, chestSlots, false);
    if (!moved) return ItemStack.EMPTY;
    slot.set(slot.getItem().isEmpty() ? ItemStack.EMPTY : slot.getItem());
    return copy;
  }
}
