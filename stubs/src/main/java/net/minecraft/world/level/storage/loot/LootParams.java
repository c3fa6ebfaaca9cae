// Minecraft stand-in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.*;

public class LootParams {
  public static class Builder {
    /**
     * Ignores the level, unlike Minecraft's.
     */
    public Builder(ServerLevel level) { }
  }
}
