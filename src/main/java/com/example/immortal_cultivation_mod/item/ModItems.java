/*
 * Registers the mod's items on one deferred register: the pouch, a qi-infused needle weapon, two
 * plain items, and a block item for each block in ModBlocks.
 */
package com.example.immortal_cultivation_mod.item;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.block.ModBlocks;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ImmortalCultivationMod.MOD_ID);

    public static final DeferredItem<QiPouchItem> QI_POUCH = ITEMS.register("qi_pouch", () -> new QiPouchItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<QiInfusedWeapon> FLYING_NEEDLE = ITEMS.register("flying_needle",
            () -> new QiInfusedWeapon(6.0F, new Item.Properties().stacksTo(1)));
    public static final DeferredItem<Item> CHI_LIN = ITEMS.register("chi_lin", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> FIREBALL_TALISMAN = ITEMS.register("fireball_talisman", () -> new Item(new Item.Properties()));

    static {
        // Every block, the rocks, dings, stele and the magic centre, is placed from its own item.
        ModBlocks.BLOCKS.getEntries().forEach(block -> ITEMS.registerSimpleBlockItem(block.getId().getPath(), block::get));
    }

    private ModItems() {
    }
}
