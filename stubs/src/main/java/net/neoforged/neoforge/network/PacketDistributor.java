// Stand-in for NeoForge 21.1: sends payloads. Both sides share the process, so a payload is encoded, decoded
// and handed to the other side's handler at once.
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
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(payload, player, true);
        for (CustomPacketPayload next : payloads) {
            deliver(next, player, true);
        }
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player player = Minecraft.getInstance().player;
        deliver(payload, player, false);
        for (CustomPacketPayload next : payloads) {
            deliver(next, player, false);
        }
    }

    private static <T extends CustomPacketPayload> void deliver(T payload, Player player, boolean toClient) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.registration(payload.type());
        if (registration.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " does not go that way");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ((StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec()).encode(buffer, payload);
        T received = ((StreamCodec<RegistryFriendlyByteBuf, T>) registration.codec()).decode(buffer);
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() {
                return player;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
