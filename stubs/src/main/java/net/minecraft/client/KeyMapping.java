// Minecraft stand-in: a key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;
import net.minecraft.network.chat.Component;

public class KeyMapping {
  private static final List<KeyMapping> ALL = new ArrayList<>();
  private final InputConstants.Key key;
  private int clickCount;
  public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
    this.key = new InputConstants.Key(keyCode);
    ALL.add(this);
  }
  public static void click(InputConstants.Key key) { ALL.stream().filter(mapping -> mapping.key.equals(key)).forEach(mapping -> mapping.clickCount++); }
  public boolean consumeClick() { return clickCount > 0 && clickCount-- > 0; }
  public InputConstants.Key getKey() { return key; }
  /**
   * Casts the key code to a char; Minecraft gives the key's localized name.
   */
  public Component getTranslatedKeyMessage() { return Component.literal(String.valueOf((char) key.value())); }
}
