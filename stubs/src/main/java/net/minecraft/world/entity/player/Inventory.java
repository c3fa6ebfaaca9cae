// Minecraft stand-in: 36 slots and an off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
  public final NonNullList<ItemStack> items = getItems();
  public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
  public int selected;
  public final Player player;
  public Inventory(Player player) {
    super(36);
    this.player = player;
  }
  // Fills stacks of the same item, then empty slots; true when any of the stack went in.
  public boolean add(ItemStack stack) {
    int before = stack.getCount();
    for (int pass = 0; pass < 2; pass++) {
      for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
        ItemStack held = items.get(slot);
        if (pass == 0 && ItemStack.isSameItemSameComponents(held, stack) && !held.isEmpty()) held.grow(stack.split(held.getMaxStackSize() - held.getCount()).getCount());
        if (pass == 1 && held.isEmpty()) items.set(slot, stack.split(stack.getMaxStackSize()));
      }
    }
    return stack.getCount() < before;
  }
  public boolean stillValid(Player player) { return player.isAlive(); }
}