// Minecraft stand-in: an NBT compound kept in memory; numbers keep their own type id.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Tag> tags = new LinkedHashMap<>();
  private record Value(byte getId, Object value) implements Tag {
    public Tag copy() { return this; }
  }
  public byte getId() { return TAG_COMPOUND; }
  public CompoundTag copy() {
    CompoundTag copy = new CompoundTag();
    tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
    return copy;
  }
  public Set<String> getAllKeys() { return tags.keySet(); }
  public boolean contains(String key) { return tags.containsKey(key); }
  public boolean contains(String key, int type) { return tags.containsKey(key) && tags.get(key).getId() == type; }
  /**
   * Accepts a null tag, unlike Minecraft, which throws IllegalArgumentException.
   */
  public Tag put(String key, Tag tag) { return tags.put(key, tag); }
  public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
  public void putInt(String key, int value) { put(key, new Value(TAG_INT, value)); }
  public void putLong(String key, long value) { put(key, new Value(TAG_LONG, value)); }
  public void putFloat(String key, float value) { put(key, new Value(TAG_FLOAT, value)); }
  public void putDouble(String key, double value) { put(key, new Value(TAG_DOUBLE, value)); }
  public void putBoolean(String key, boolean value) { put(key, new Value(TAG_BYTE, (byte) (value ? 1 : 0))); }
  public void putUUID(String key, UUID value) { put(key, new Value(TAG_INT_ARRAY, value)); }
  public boolean hasUUID(String key) { return tags.get(key) instanceof Value v && v.value() instanceof UUID; }
  public UUID getUUID(String key) { return (UUID) ((Value) tags.get(key)).value(); }
  private Number number(String key) { return tags.get(key) instanceof Value v && v.value() instanceof Number n ? n : 0; }
  public int getInt(String key) { return number(key).intValue(); }
  public long getLong(String key) { return number(key).longValue(); }
  public float getFloat(String key) { return number(key).floatValue(); }
  public double getDouble(String key) { return number(key).doubleValue(); }
  public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
  public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
  public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag(); }
  public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
  public int hashCode() { return tags.hashCode(); }
}
