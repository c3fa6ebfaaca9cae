// Minecraft stand-in: the client. It shares the process with the server, so its player is the server's player.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
  public static final int GUI_WIDTH = 640;
  public static final int GUI_HEIGHT = 360;
  private static Minecraft instance;
  public Player player;
  public ClientLevel level;
  public Screen screen;
  public final Options options = new Options();
  public final Font font = new Font();
  public final Gui gui = new Gui();
  public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
  public Minecraft() { instance = this; }
  public static Minecraft getInstance() { return instance; }
  public void setScreen(Screen screen) {
    this.screen = screen;
    if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
  }
}