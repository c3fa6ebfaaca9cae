// Minecraft stand-in: joining and leaving post NeoForge's events.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
  /**
   * Unlike Minecraft's, takes no connection and sends no packets.
   */
  public void placeNewPlayer(ServerPlayer player) {
    player.level().addFreshEntity(player);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
  }
}
