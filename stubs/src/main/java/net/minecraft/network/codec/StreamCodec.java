// Minecraft stand-in.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> extends StreamDecoder<B, V> {
  void encode(B buffer, V value);
  static <B, V> StreamCodec<B, V> ofMember(StreamMemberEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
    return new StreamCodec<>() {
      public V decode(B buffer) { return decoder.decode(buffer); }
      public void encode(B buffer, V value) { encoder.encode(value, buffer); }
    };
  }
  /**
   * Encoding here ignores the value given, unlike Minecraft, which throws when it differs from the
   * unit value.
   */
  static <B, V> StreamCodec<B, V> unit(V value) { return ofMember((v, buffer) -> { }, buffer -> value); }
}
