// Minecraft stand-in.
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
  public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
    ListTag list = new ListTag();
    for (int slot = 0; slot < items.size(); slot++) {
      if (items.get(slot).isEmpty()) continue;
      CompoundTag entry = (CompoundTag) items.get(slot).save(registries);
      entry.putInt("Slot", slot);
      list.add(entry);
    }
    tag.put("Items", list);
    return tag;
  }
  public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
    // Slots are ints here with no range check, unlike Minecraft, which stores a byte and skips
    // slots outside the list.
    for (Tag entry : tag.getList("Items", Tag.TAG_COMPOUND)) items.set(((CompoundTag) entry).getInt("Slot"), ItemStack.parseOptional(registries, (CompoundTag) entry));
  }
}
