package com.example.immortal_cultivation_mod.item;

import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.jetbrains.annotations.Nullable;

/**
 * A pouch stack and its owner: the pouch's id, what may stand on its floor, and handing items
 * back.
 */
public final class QiPouchStorage {
    private static final String POUCH_ID_TAG = "PouchId";

    private QiPouchStorage() {
    }

    /**
     * What a pouch menu offers to code outside it, such as recalling an artifact into the open
     * pouch.
     */
    public interface OpenPouchAccess {
        UUID pouchId();

        boolean insertRecalled(ItemStack artifact, ServerPlayer owner);
    }

    @Nullable
    public static UUID pouchId(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        return tag.hasUUID(POUCH_ID_TAG) ? tag.getUUID(POUCH_ID_TAG) : null;
    }

    static void ensurePouchId(ItemStack pouch) {
        if (pouchId(pouch) == null) {
            CustomData.update(DataComponents.CUSTOM_DATA, pouch, tag -> tag.putUUID(POUCH_ID_TAG, UUID.randomUUID()));
        }
    }

    /** Only blocks stand on a pouch's floor. */
    public static boolean isFloorItem(ItemStack stack) {
        return !stack.isEmpty() && stack.getItem() instanceof BlockItem;
    }

    public static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        player.getInventory().add(stack);
        if (!stack.isEmpty()) {
            player.drop(stack, false);
        }
    }

    public static boolean playerHasPouch(ServerPlayer player, @Nullable UUID id) {
        if (id == null) {
            return false;
        }
        if (id.equals(pouchId(player.getOffhandItem()))) {
            return true;
        }
        return player.getInventory().items.stream()
                .anyMatch(stack -> stack.is(ModItems.QI_POUCH.get()) && id.equals(pouchId(stack)));
    }
}
