// Minecraft stand-in: a frame's drawing, recorded as fills and strings.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
  public final List<Fill> fills = new ArrayList<>();
  public final List<Text> strings = new ArrayList<>();
  public record Fill(int x1, int y1, int x2, int y2, int color) { }
  public record Text(String text, int x, int y, int color) { }
  /**
   * Fixed size here; Minecraft returns the scaled window size.
   */
  public int guiWidth() { return Minecraft.GUI_WIDTH; }
  public int guiHeight() { return Minecraft.GUI_HEIGHT; }
  public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }
  public void renderOutline(int x, int y, int width, int height, int color) {
    fill(x, y, x + width, y + 1, color);
    fill(x, y + height - 1, x + width, y + height, color);
    fill(x, y + 1, x + 1, y + height - 1, color);
    fill(x + width - 1, y + 1, x + width, y + height - 1, color);
  }
  public int drawString(Font font, String text, int x, int y, int color) {
    strings.add(new Text(text, x, y, color));
    return x + font.width(text);
  }
  public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color); }
  /**
   * Ignores shadow; Minecraft draws a drop shadow when it is true.
   */
  public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text, x, y, color); }
  public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }
}
