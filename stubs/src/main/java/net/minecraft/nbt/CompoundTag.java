// Stand-in for Minecraft 1.21.1: a keyed NBT compound, kept in memory.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** One primitive value; the stand-in keeps every number kind in this one class. */
    private record Value(byte getId, Object value) implements Tag {
        @Override
        public Tag copy() {
            return this;
        }
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.getId() == type || type == 99 && tag instanceof Value value && value.value() instanceof Number);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        tags.put(key, new Value(TAG_INT, value));
    }

    public void putLong(String key, long value) {
        tags.put(key, new Value(TAG_LONG, value));
    }

    public void putFloat(String key, float value) {
        tags.put(key, new Value(TAG_FLOAT, value));
    }

    public void putDouble(String key, double value) {
        tags.put(key, new Value(TAG_DOUBLE, value));
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, new Value(TAG_BYTE, (byte) (value ? 1 : 0)));
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, new Value(TAG_INT_ARRAY, value));
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof Value value && value.value() instanceof UUID;
    }

    public UUID getUUID(String key) {
        return (UUID) ((Value) tags.get(key)).value();
    }

    private Number number(String key) {
        return tags.get(key) instanceof Value value && value.value() instanceof Number number ? number : 0;
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public boolean getBoolean(String key) {
        return number(key).byteValue() != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.getAsString() : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag list && list.holds(type) ? list : new ListTag();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
