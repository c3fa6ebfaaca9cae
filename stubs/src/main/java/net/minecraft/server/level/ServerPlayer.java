// Stand-in for Minecraft 1.21.1: a logged-in player on the server. Messages are recorded; an opened menu's screen opens on the shared client.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    /** Every message the player was shown, with whether it went to the action bar. */
    public final List<Message> messages = new ArrayList<>();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public record Message(Component text, boolean actionBar) {
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (hasContainerOpen()) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        if (Minecraft.getInstance() != null && Minecraft.getInstance().player == this) {
            MenuScreens.open(menu, getInventory(), provider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        containerMenu.removed(this);
        super.closeContainer();
        if (Minecraft.getInstance() != null && Minecraft.getInstance().player == this) {
            Minecraft.getInstance().setScreen(null);
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (!containerMenu.stillValid(this)) {
            closeContainer();
        }
        containerMenu.broadcastChanges();
    }
}
