// Minecraft stand-in: a literal or translated text; arguments are formatted with the translation.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.locale.Language;

public record MutableComponent(String literal, String key, Object[] args) implements Component {
  public String getString() {
    return key == null ? literal : String.format(Language.getInstance().getOrDefault(key),
        Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray());
  }
}