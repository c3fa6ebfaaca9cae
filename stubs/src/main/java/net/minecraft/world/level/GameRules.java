// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class GameRules {
  public static final Key<BooleanValue> RULE_MOBGRIEFING = new Key<>();
  private final Map<Key<?>, BooleanValue> rules = new HashMap<>();
  public <T> T getRule(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> new BooleanValue()); }
  public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).value; }
  public static final class Key<T> { }
  public static final class BooleanValue {
    /**
     * Every rule starts true here, while vanilla gives each rule its own default.
     */
    private boolean value = true;
    public void set(boolean value, MinecraftServer server) { this.value = value; }
  }
}
