// Minecraft stand-in.
package net.minecraft.client.gui;

import net.minecraft.network.chat.*;

public class Font {
  /**
   * Fixed six per character; Minecraft measures each glyph.
   */
  public int width(String text) { return text.length() * 6; }
  public int width(Component text) { return width(text.getString()); }
}
