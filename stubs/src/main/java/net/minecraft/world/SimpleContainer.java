// Minecraft stand-in.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
  private final NonNullList<ItemStack> items;
  public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }
  public NonNullList<ItemStack> getItems() { return items; }
  public int getContainerSize() { return items.size(); }
  public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
  public ItemStack removeItem(int slot, int amount) {
    ItemStack removed = getItem(slot).split(amount);
    if (!removed.isEmpty()) setChanged();
    return removed;
  }
  public ItemStack removeItemNoUpdate(int slot) {
    ItemStack removed = getItem(slot);
    items.set(slot, ItemStack.EMPTY);
    return removed;
  }
  public void setItem(int slot, ItemStack stack) {
    // Oversized stacks are kept here, unlike Minecraft, which trims them to the stack limit.
    items.set(slot, stack);
    setChanged();
  }
  /**
   * No listeners are told here, unlike Minecraft.
   */
  public void setChanged() { }
  public boolean stillValid(Player player) { return true; }
}
