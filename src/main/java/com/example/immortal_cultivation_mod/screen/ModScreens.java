/*
 * Registers the qi pouch menu type under the mod id through a deferred register of menus.
 */
package com.example.immortal_cultivation_mod.screen;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModScreens {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, ImmortalCultivationMod.MOD_ID);

    /**
     * QiPouchMenu::new builds the menu from a container id and the player's inventory. The default
     * flags mean the menu needs no optional feature flag.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<QiPouchMenu>> QI_POUCH =
            MENUS.register("qi_pouch", () -> new MenuType<>(QiPouchMenu::new, FeatureFlags.DEFAULT_FLAGS));

    private ModScreens() {
    }
}
