// Minecraft stand-in: a packet buffer that keeps the written values in order.
package net.minecraft.network;

import java.util.ArrayDeque;

public class FriendlyByteBuf {
  private final ArrayDeque<Object> values = new ArrayDeque<>();
  /**
   * Stores objects, not bytes, so writeVarInt pairs with readInt here, unlike in Minecraft.
   */
  private FriendlyByteBuf put(Object value) {
    values.add(value);
    return this;
  }
  public FriendlyByteBuf writeUtf(String value) { return put(value); }
  public FriendlyByteBuf writeInt(int value) { return put(value); }
  public FriendlyByteBuf writeVarInt(int value) { return put(value); }
  public FriendlyByteBuf writeBoolean(boolean value) { return put(value); }
  public String readUtf() { return (String) values.remove(); }
  public int readInt() { return (Integer) values.remove(); }
  public int readVarInt() { return (Integer) values.remove(); }
  public boolean readBoolean() { return (Boolean) values.remove(); }
}
