// Stand-in launcher: does the host's part of loading the mod as NeoForge would, and no more. It finds the @Mod
// entry classes beside META-INF/neoforge.mods.toml, constructs them on a mod bus, posts the registration events,
// then makes a server with an overworld and one logged-in player, ticks and draws the HUD.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    private static String modId;

    private StandInLauncher() {
    }

    /** One started game: the server, its overworld, the logged-in player and the client that shares them. */
    public record Game(MinecraftServer server, ServerLevel level, ServerPlayer player, Minecraft minecraft) {
        /** Ticks the server, then the client, as many times as asked. */
        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++) {
                server.tickServer();
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
        }

        public GuiGraphics drawHud() {
            GuiGraphics graphics = new GuiGraphics(minecraft);
            minecraft.gui.render(graphics, DeltaTracker.ZERO);
            return graphics;
        }
    }

    /** Loads the mod once per process, then starts a new server with one logged-in player. */
    public static synchronized Game start() {
        if (modId == null) {
            loadMod();
        }
        Minecraft minecraft = Minecraft.getInstance();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld(), "Dev");
        player.setPos(0.5D, 64.0D, 0.5D);
        minecraft.setScreen(null);
        minecraft.player = player;
        minecraft.level = new ClientLevel(Level.OVERWORLD);
        server.getPlayerList().placeNewPlayer(player);
        return new Game(server, server.overworld(), player, minecraft);
    }

    public static String modId() {
        return modId;
    }

    private static void loadMod() {
        Minecraft minecraft = new Minecraft();
        URL toml = StandInLauncher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        }
        String id = readModId(toml);
        Language.loadNamespace(id);
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(id, modBus);
        List<Class<?>> entries = findEntryClasses(toml, id);
        if (entries.isEmpty()) {
            throw new IllegalStateException("No @Mod(\"" + id + "\") class found");
        }
        for (Class<?> entry : entries) {
            construct(entry, modBus, container);
        }
        NeoForgeRegistries.ATTACHMENT_TYPES.key();
        for (ResourceKey<?> key : BuiltInRegistries.keys()) {
            modBus.post(new RegisterEvent((Registry<?>) BuiltInRegistries.byKey(key)));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterGuiLayersEvent(minecraft.gui.layers()));
        modBus.post(new RegisterMenuScreensEvent());
        modId = id;
    }

    private static String readModId(URL toml) {
        try (InputStream in = toml.openStream()) {
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find()) {
                throw new IllegalStateException("neoforge.mods.toml names no modId");
            }
            return matcher.group(1);
        } catch (IOException unreadable) {
            throw new UncheckedIOException(unreadable);
        }
    }

    /** The common entry first, then the client one; the stand-in is a client, so both load. */
    private static List<Class<?>> findEntryClasses(URL toml, String id) {
        List<Class<?>> found = new ArrayList<>();
        try {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                    Class<?> type = Class.forName(name, false, StandInLauncher.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(id)) {
                        found.add(type);
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException unreadable) {
            throw new IllegalStateException("Cannot scan the mod's classes", unreadable);
        }
        found.sort((a, b) -> Boolean.compare(isClientOnly(a), isClientOnly(b)));
        return found;
    }

    private static boolean isClientOnly(Class<?> entry) {
        Dist[] dists = entry.getAnnotation(Mod.class).dist();
        return dists.length == 1 && dists[0] == Dist.CLIENT;
    }

    private static void construct(Class<?> entry, IEventBus modBus, ModContainer container) {
        try {
            for (Constructor<?> constructor : entry.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == IEventBus.class ? modBus : types[i] == ModContainer.class ? container : types[i] == Dist.class ? Dist.CLIENT : null;
                }
                constructor.newInstance(args);
                return;
            }
            throw new IllegalStateException(entry + " has no public constructor");
        } catch (ReflectiveOperationException failed) {
            throw new IllegalStateException("Cannot construct " + entry, failed);
        }
    }

    public static void main(String[] args) {
        Game game = start();
        System.out.println("Loaded mod " + modId + " in the stand-in host");
        for (ResourceKey<?> key : BuiltInRegistries.keys()) {
            Registry<?> registry = (Registry<?>) BuiltInRegistries.byKey(key);
            List<String> ids = registry.keySet().stream().filter(rl -> rl.getNamespace().equals(modId)).map(Object::toString).toList();
            if (!ids.isEmpty()) {
                System.out.println("  " + key.location().getPath() + " (" + ids.size() + "): " + String.join(", ", ids));
            }
        }
        System.out.println("  entity renderers: " + EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).size()
                + ", block entity renderers: " + BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).size()
                + ", HUD layers: " + game.minecraft().gui.layers().keySet()
                + ", key mappings: " + game.minecraft().options.keyMappings.size());
        game.tick(20);
        GuiGraphics frame = game.drawHud();
        System.out.println("First HUD frame after 20 ticks: " + frame.fills.size() + " fills, " + frame.strings.size() + " strings");
        frame.strings.forEach(text -> System.out.println("  \"" + text.text() + "\" at " + text.x() + "," + text.y()));
    }
}
