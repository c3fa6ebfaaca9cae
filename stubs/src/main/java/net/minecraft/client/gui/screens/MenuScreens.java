// Minecraft stand-in: the screen of each menu type.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public final class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
  public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) { SCREENS.put(type, factory); }
  public static ScreenConstructor<?, ?> getConstructor(MenuType<?> type) { return SCREENS.get(type); }
  // Opens an opened menu's screen; the shared client draws the server's menu itself.
  public static <T extends AbstractContainerMenu> void open(T menu, Inventory inventory, Component title) {
    ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(menu.getType());
    // An unregistered type opens nothing; Minecraft logs a warning.
    if (constructor != null) Minecraft.getInstance().setScreen(constructor.create(menu, inventory, title));
  }
  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> { U create(T menu, Inventory inventory, Component title); }
}
