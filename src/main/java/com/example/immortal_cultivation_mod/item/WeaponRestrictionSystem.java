package com.example.immortal_cultivation_mod.item;

import com.example.immortal_cultivation_mod.attachment.ModAttachments;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * A weapon is made for a realm; against a victim of a higher realm it is weak, and a victim of a
 * lower realm is weakened by it.
 */
public final class WeaponRestrictionSystem {
    private static final String REALM_TAG = "WeaponRealm";

    private WeaponRestrictionSystem() {
    }

    public static int weaponRealm(ItemStack weapon) {
        return weapon.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt(REALM_TAG);
    }

    // Only players cultivate, so every other victim stands at realm 0.
    private static int victimRealm(LivingEntity victim) {
        return victim instanceof Player player ? ModAttachments.getData(player).cultivationLevel() : 0;
    }

    public static float adjustWeaponDamage(ItemStack weapon, LivingEntity victim, float damage) {
        return weaponRealm(weapon) < victimRealm(victim) ? damage * 0.5F : damage;
    }

    public static void applyWeaponHitEffects(ItemStack weapon, LivingEntity victim) {
        if (weaponRealm(weapon) > victimRealm(victim)) {
            victim.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));
        }
    }
}
