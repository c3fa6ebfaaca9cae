// Minecraft stand-in: the en_us translations of each loaded mod.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;

public final class Language {
  private static final Language INSTANCE = new Language();
  private final Map<String, String> entries = new HashMap<>();
  public static Language getInstance() { return INSTANCE; }
  public static void loadNamespace(String namespace) {
    var in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
    JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().entrySet().forEach(entry -> INSTANCE.entries.put(entry.getKey(), entry.getValue().getAsString()));
  }
  public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}