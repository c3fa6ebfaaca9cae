// Minecraft stand-in: one server with an overworld and a nether.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.*;

public class MinecraftServer {
  private final GameRules gameRules = new GameRules();
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final PlayerList playerList = new PlayerList();
  public MinecraftServer() {
    levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
  }
  public GameRules getGameRules() { return gameRules; }
  public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
  public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
  public PlayerList getPlayerList() { return playerList; }
  /**
   * Here this only ticks the levels, unlike Minecraft, whose tickServer also runs the rest of the
   * server tick.
   */
  public void tickServer() { levels.values().forEach(ServerLevel::tick); }
}
