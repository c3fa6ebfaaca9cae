// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final DimensionDataStorage dataStorage = new DimensionDataStorage();
  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
    super(dimension, false, server.getGameRules());
    this.server = server;
  }
  public MinecraftServer getServer() { return server; }
  public DimensionDataStorage getDataStorage() { return dataStorage; }
  /**
   * Here the burst is only recorded and count is returned, unlike Minecraft, which returns how
   * many players received it.
   */
  public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    particles.add(new ParticleRecord(type, new Vec3(x, y, z), count));
    return count;
  }
}
