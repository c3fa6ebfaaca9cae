// NeoForge stand-in: keeps each payload's codec, direction and handler.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Only one-way play-phase registration is offered; NeoForge also has playBidirectional and
 * configuration-phase methods.
 */
public class PayloadRegistrar {
  public static final Map<ResourceLocation, Registration<?>> REGISTERED = new HashMap<>();
  public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toClient) { }
  private <T extends CustomPacketPayload> PayloadRegistrar add(CustomPacketPayload.Type<T> type, Registration<T> registration) {
    if (REGISTERED.putIfAbsent(type.id(), registration) != null) throw new IllegalStateException("Payload " + type.id() + " is already registered");
    return this;
  }
  public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    return add(type, new Registration<>(codec, handler, true));
  }
  public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    return add(type, new Registration<>(codec, handler, false));
  }
}
