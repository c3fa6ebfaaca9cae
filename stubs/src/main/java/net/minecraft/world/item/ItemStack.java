// Minecraft stand-in: an item, a count and components; saved by the item's registry id.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
  private final Item item;
  private int count;
  private final Map<DataComponentType<?>, Object> components = new HashMap<>();
  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.asItem();
    this.count = count;
  }
  public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
  public Item getItem() { return isEmpty() ? Items.AIR : item; }
  public boolean is(Item other) { return getItem() == other; }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { if (this != EMPTY) this.count = count; }
  public void grow(int amount) { setCount(count + amount); }
  public void shrink(int amount) { grow(-amount); }
  public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
  public ItemStack split(int amount) {
    ItemStack split = copyWithCount(Math.min(amount, getCount()));
    shrink(split.getCount());
    return split;
  }
  public ItemStack copy() { return copyWithCount(getCount()); }
  public ItemStack copyWithCount(int count) {
    if (isEmpty()) return EMPTY;
    ItemStack copy = new ItemStack(item, count);
    copy.components.putAll(components);
    return copy;
  }
  public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
  public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }
  /**
   * Ignores any custom name, while vanilla shows that name first.
   */
  public Component getHoverName() { return Component.translatable(getItem().getDescriptionId()); }
  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() || a.components.equals(b.components)); }
  public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
  /**
   * Saves only id, count and custom data, while vanilla encodes every changed component through
   * its codec.
   */
  public Tag save(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag();
    tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
    tag.putInt("count", count);
    if (components.get(DataComponents.CUSTOM_DATA) instanceof CustomData data) tag.put("custom_data", data.copyTag());
    return tag;
  }
  public Tag saveOptional(HolderLookup.Provider registries) { return isEmpty() ? new CompoundTag() : save(registries); }
  public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
    CompoundTag saved = (CompoundTag) tag;
    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(saved.getString("id")));
    if (item == null) return Optional.empty();
    ItemStack stack = new ItemStack(item, saved.getInt("count"));
    if (saved.contains("custom_data")) stack.set(DataComponents.CUSTOM_DATA, CustomData.of(saved.getCompound("custom_data")));
    return Optional.of(stack);
  }
  public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) { return parse(registries, tag).orElse(EMPTY); }
  public String toString() { return getCount() + " " + getItem(); }
}
