// Stand-in for Minecraft 1.21.1 with NeoForge's layer ids: the HUD, the registered layers drawn in order.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

public class Gui {
    private final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();

    public Map<ResourceLocation, LayeredDraw.Layer> layers() {
        return layers;
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
    }
}
