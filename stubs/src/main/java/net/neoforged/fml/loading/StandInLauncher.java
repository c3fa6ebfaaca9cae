// Stand-in launcher: the host's part of loading the mod as NeoForge would, and no more. It constructs the @Mod
// classes found beside META-INF/neoforge.mods.toml on a mod bus, posts the registration events, then makes a
// server with an overworld and one logged-in player, ticks it and draws the HUD.
package net.neoforged.fml.loading;

import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class StandInLauncher {
  private static String modId;
  public record Game(MinecraftServer server, ServerLevel level, ServerPlayer player, Minecraft minecraft) {
    public void tick(int ticks) {
      for (int i = 0; i < ticks; i++) {
        // Only Post is posted here, while NeoForge also posts ClientTickEvent.Pre before each
        // client tick.
        server.tickServer();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
      }
    }
    public GuiGraphics drawHud() {
      GuiGraphics graphics = new GuiGraphics();
      minecraft.gui.render(graphics, DeltaTracker.ZERO);
      return graphics;
    }
  }
  // Loads the mod once per process, then starts a new server with one logged-in player.
  public static synchronized Game start() {
    try {
      if (modId == null) loadMod();
    } catch (Exception failed) { throw new IllegalStateException("The mod did not load", failed); }
    Minecraft minecraft = Minecraft.getInstance();
    MinecraftServer server = new MinecraftServer();
    ServerPlayer player = new ServerPlayer(server.overworld());
    player.setPos(0.5D, 64.0D, 0.5D);
    minecraft.setScreen(null);
    minecraft.player = player;
    minecraft.level = new ClientLevel(Level.OVERWORLD);
    server.getPlayerList().placeNewPlayer(player);
    return new Game(server, server.overworld(), player, minecraft);
  }
  private static void loadMod() throws Exception {
    Minecraft minecraft = new Minecraft();
    Path toml = Path.of(StandInLauncher.class.getResource("/META-INF/neoforge.mods.toml").toURI());
    Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
    id.find();
    Language.loadNamespace(id.group(1));
    IEventBus modBus = BusBuilder.builder().build();
    ModContainer container = new ModContainer();
    Path root = toml.getParent().getParent();
    List<Class<?>> entries = new ArrayList<>();
    try (var files = Files.walk(root)) {
      for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
        Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""), false, StandInLauncher.class.getClassLoader());
        // Every matching class loads whatever its dist. NeoForge skips entry classes whose dist
        // excludes the running side, such as server-only ones on a client.
        if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(id.group(1))) entries.add(type);
      }
    }
    // The common entry class first; the stand-in is a client, so the client one loads too.
    entries.sort(Comparator.comparing(type -> Arrays.asList(type.getAnnotation(Mod.class).dist()).equals(List.of(Dist.CLIENT))));
    for (Class<?> entry : entries) {
      var constructor = entry.getConstructors()[0];
      // Any parameter other than IEventBus receives the container, so this stub does not supply a
      // Dist parameter, which NeoForge accepts.
      constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? modBus : container).toArray());
    }
    NeoForgeRegistries.ATTACHMENT_TYPES.key();
    BuiltInRegistries.ALL.values().forEach(registry -> modBus.post(new RegisterEvent(registry)));
    modBus.post(new RegisterPayloadHandlersEvent());
    modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
    modBus.post(new EntityRenderersEvent.RegisterRenderers());
    modBus.post(new RegisterGuiLayersEvent(minecraft.gui.layers));
    modBus.post(new RegisterMenuScreensEvent());
    modId = id.group(1);
  }
  public static void main(String[] args) {
    Game game = start();
    System.out.println("Loaded mod " + modId + " in the stand-in host");
    BuiltInRegistries.ALL.forEach((key, registry) -> System.out.println("  " + key.location().getPath() + ": "
        + registry.keySet().stream().filter(rl -> rl.getNamespace().equals(modId)).count()));
    game.tick(20);
    GuiGraphics frame = game.drawHud();
    System.out.println("First HUD frame: " + frame.fills.size() + " fills, strings " + frame.strings);
  }
}
