/*
 * Records what a weapon was forged with as a list of item id paths in the stack's custom data, and
 * derives its strikes from that list. forge appends one entry per call, and forgedMaterials reads
 * the list back. The damage and hit-effect methods both read through forgedMaterials, so every
 * forge so far counts, repeats included.
 */
package com.example.immortal_cultivation_mod.item;

import com.example.immortal_cultivation_mod.block.GeoRockBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Materials forged into a weapon in a ding are listed on the weapon and change its strikes. */
public final class ForgingSystem {
    private static final String MATERIALS_TAG = "ForgedMaterials";
    private static final float DAMAGE_PER_MATERIAL = 0.1F;

    private ForgingSystem() {
    }

    /** Forging materials are the rocks whose drops multiply with their scale. */
    public static boolean isForgingMaterial(ItemStack stack) {
        // A rock qualifies by its block's default state alone.
        return stack.getItem() instanceof BlockItem blockItem
                && GeoRockBlock.multipliesDropsWithScale(blockItem.getBlock().defaultBlockState());
    }

    public static void forge(ItemStack weapon, ItemStack material) {
        // Only the path of the id is kept, and applyWeaponHitEffects compares against that path.
        String materialId = BuiltInRegistries.ITEM.getKey(material.getItem()).getPath();
        // getList gives a new empty list when the key is absent, so the put is needed to attach
        // the list the first time.
        CustomData.update(DataComponents.CUSTOM_DATA, weapon, tag -> {
            ListTag materials = tag.getList(MATERIALS_TAG, Tag.TAG_STRING);
            materials.add(StringTag.valueOf(materialId));
            tag.put(MATERIALS_TAG, materials);
        });
    }

    public static List<String> forgedMaterials(ItemStack weapon) {
        // copyTag works on a copy, so reading never changes the stack.
        ListTag materials = weapon.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getList(MATERIALS_TAG, Tag.TAG_STRING);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < materials.size(); i++) {
            ids.add(materials.getString(i));
        }
        return ids;
    }

    /** Each recorded material adds a tenth of the damage: two materials turn 10 into 12. */
    public static float adjustWeaponDamage(ItemStack weapon, LivingEntity victim, float damage) {
        // The growth is linear: three materials multiply damage by 1.3.
        return damage * (1.0F + DAMAGE_PER_MATERIAL * forgedMaterials(weapon).size());
    }

    public static void applyWeaponHitEffects(ItemStack weapon, LivingEntity victim) {
        List<String> materials = forgedMaterials(weapon);
        // Each effect applies once, however many times its material was forged: 4 seconds of fire,
        // or 60 ticks of Slowness at amplifier 1.
        if (materials.contains("chitong_sui")) {
            victim.igniteForSeconds(4.0F);
        }
        if (materials.contains("hanpo_jade")) {
            victim.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
        }
    }
}
