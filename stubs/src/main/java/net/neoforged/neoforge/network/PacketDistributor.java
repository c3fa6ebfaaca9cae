// NeoForge stand-in: both sides share the process, so a payload is encoded, decoded and handed to the other
// side's handler at once.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
  public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { deliver(payload, player, true); }
  public static void sendToServer(CustomPacketPayload payload) { deliver(payload, Minecraft.getInstance().player, false); }
  private static <T extends CustomPacketPayload> void deliver(T payload, Player player, boolean toClient) {
    PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());
    if (registration == null || registration.toClient() != toClient) throw new IllegalStateException("No handler for " + payload.type().id() + " that way");
    StreamCodec<RegistryFriendlyByteBuf, T> codec = (StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec();
    RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
    codec.encode(buffer, payload);
    registration.handler().handle(codec.decode(buffer), new IPayloadContext() {
      public Player player() { return player; }
      // enqueueWork here runs its task at once on the calling thread, whereas NeoForge queues it
      // for the main game thread.
      public CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }
    });
  }
}
