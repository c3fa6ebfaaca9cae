// Minecraft stand-in, with vanilla's rule for moving a stack across slots.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
  public final List<Slot> slots = new ArrayList<>();
  private final MenuType<?> menuType;
  public final int containerId;
  private ItemStack carried = ItemStack.EMPTY;
  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    this.menuType = menuType;
    this.containerId = containerId;
  }
  public MenuType<?> getType() { return menuType; }
  protected Slot addSlot(Slot slot) {
    slot.index = slots.size();
    slots.add(slot);
    return slot;
  }
  /**
   * Ignores the data here, while vanilla tracks each value as a data slot and syncs it to the
   * client.
   */
  protected void addDataSlots(ContainerData data) { }
  public Slot getSlot(int index) { return slots.get(index); }
  public abstract ItemStack quickMoveStack(Player player, int index);
  public abstract boolean stillValid(Player player);
  public boolean clickMenuButton(Player player, int id) { return false; }
  /**
   * Does nothing here, while vanilla sends changed slots and data to the menu's listeners.
   */
  public void broadcastChanges() { }
  public ItemStack getCarried() { return carried; }
  public void setCarried(ItemStack stack) { carried = stack; }
  // PICKUP takes (half on the right button), puts down (one on the right button), merges or swaps; QUICK_MOVE
  // repeats quickMoveStack while the slot keeps the item it moved.
  public void clicked(int slotId, int button, ClickType clickType, Player player) {
    Slot slot = slots.get(slotId);
    ItemStack held = slot.getItem();
    if (!held.isEmpty() && !slot.mayPickup(player)) return;
    if (clickType == ClickType.QUICK_MOVE) {
      for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && slot.getItem().is(moved.getItem()); ) moved = quickMoveStack(player, slotId);
    } else if (carried.isEmpty()) {
      carried = slot.remove(button == 0 ? held.getCount() : (held.getCount() + 1) / 2);
    } else if (slot.mayPlace(carried) && (held.isEmpty() || ItemStack.isSameItemSameComponents(held, carried))) {
      ItemStack put = carried.split(Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - held.getCount()));
      put.grow(held.getCount());
      slot.setByPlayer(put);
    } else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
      slot.setByPlayer(carried);
      carried = held;
    }
  }
  // Closing gives the carried stack back, or drops what does not fit.
  public void removed(Player player) {
    player.getInventory().add(carried);
    if (!carried.isEmpty()) player.drop(carried, false);
  }
  // Matching stacks are filled first, then the first empty slot that takes the stack.
  protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
      for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
        Slot slot = slots.get(reverse ? end - 1 - n : start + n);
        ItemStack target = slot.getItem();
        if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
          int room = slot.getMaxStackSize(target) - target.getCount();
          if (room > 0) {
            target.grow(stack.split(room).getCount());
            slot.setChanged();
            moved = true;
          }
        } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
          slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
          slot.setChanged();
          return true;
        }
      }
    }
    return moved;
  }
}
