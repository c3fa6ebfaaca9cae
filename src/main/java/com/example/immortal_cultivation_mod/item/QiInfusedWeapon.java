package com.example.immortal_cultivation_mod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A weapon whose strikes carry qi; the base attack damage is where its damage starts. */
public class QiInfusedWeapon extends Item {
    private final float baseAttackDamage;

    public QiInfusedWeapon(float baseAttackDamage, Item.Properties properties) {
        super(properties);
        this.baseAttackDamage = baseAttackDamage;
    }

    /** The weapon's base attack damage, or 0 for a stack that is not a qi-infused weapon. */
    public static float baseAttackDamage(ItemStack stack) {
        return stack.getItem() instanceof QiInfusedWeapon weapon ? weapon.baseAttackDamage : 0.0F;
    }
}
