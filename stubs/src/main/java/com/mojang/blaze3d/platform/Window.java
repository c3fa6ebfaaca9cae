// Stand-in for Minecraft 1.21.1: the game window, at a fixed GUI size.
package com.mojang.blaze3d.platform;

public final class Window {
    public int getGuiScaledWidth() {
        return 640;
    }

    public int getGuiScaledHeight() {
        return 360;
    }
}
