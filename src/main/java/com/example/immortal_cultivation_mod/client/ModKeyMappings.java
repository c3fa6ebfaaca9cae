/*
 * Holds the mod's two key mappings under one category: G for the guidance screen and K for the
 * debug eye. register hands them to the key-mapping event, and the client tick handler reads the
 * same instances.
 */
package com.example.immortal_cultivation_mod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.util.Lazy;

public final class ModKeyMappings {
    public static final String CATEGORY = "key.categories.immortal_cultivation_mod";
    /**
     * Lazy defers creating the KeyMapping until register or first use; after that, get() returns
     * the same instance.
     */
    public static final Lazy<KeyMapping> OPEN_DAO_GUIDANCE = Lazy.of(() -> new KeyMapping(
            "key.immortal_cultivation_mod.open_dao_guidance", InputConstants.Type.KEYSYM, InputConstants.KEY_G, CATEGORY));
    public static final Lazy<KeyMapping> TOGGLE_DEBUG_EYE = Lazy.of(() -> new KeyMapping(
            "key.immortal_cultivation_mod.toggle_debug_eye", InputConstants.Type.KEYSYM, InputConstants.KEY_K, CATEGORY));

    private ModKeyMappings() {
    }

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_DAO_GUIDANCE.get());
        event.register(TOGGLE_DEBUG_EYE.get());
    }
}
