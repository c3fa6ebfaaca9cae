// Stand-in for Minecraft 1.21.1: keys, and which are held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final int KEY_G = 71;
    public static final int KEY_K = 75;
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_RSHIFT = 344;
    /** The keys the host's window reports as held. */
    public static final Set<Integer> HELD = new HashSet<>();

    private InputConstants() {
    }

    public static boolean isKeyDown(long window, int key) {
        return HELD.contains(key);
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int keyCode) {
            return new Key(this, keyCode);
        }
    }

    public record Key(Type type, int value) {
        public Component getDisplayName() {
            return Component.literal(type == Type.KEYSYM && value >= 32 && value < 127 ? String.valueOf((char) value) : "key" + value);
        }
    }
}
