/*
 * Block entity for ding blocks: nine slots shown through a one-row chest menu, plus a forge
 * counter advanced by serverTick. Each tick it finds the first weapon slot and the first
 * forging-material slot. While both exist the counter climbs; on reaching FORGE_TICKS it resets,
 * calls ForgingSystem.forge on the two stacks and uses up one material. Slots and counter are
 * saved and loaded alongside the parent's stele data.
 */
package com.example.immortal_cultivation_mod.block;

import com.example.immortal_cultivation_mod.item.ForgingSystem;
import com.example.immortal_cultivation_mod.item.QiInfusedWeapon;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A ding holds nine slots and slowly forges a material from them into a qi-infused weapon. */
public class DingBlockEntity extends GeoRockBlockEntity implements MenuProvider {
    public static final int SLOT_COUNT = 9;
    public static final int FORGE_TICKS = 100;
    private static final String PROGRESS_TAG = "ForgeProgress";
    /**
     * Overriding setChanged ties slot edits made through the menu to this block entity's dirty
     * flag, so the chunk saves the new contents.
     */
    private final SimpleContainer items = new SimpleContainer(SLOT_COUNT) {
        @Override
        public void setChanged() {
            super.setChanged();
            DingBlockEntity.this.setChanged();
        }
    };
    /**
     * Ticks spent forging the current weapon and material pair; it is stored in NBT, so a reload
     * resumes mid-forge.
     */
    private int forgeProgress;

    public DingBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DING.get(), pos, state);
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return ChestMenu.oneRow(containerId, inventory, items);
    }

    @Override
    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    /**
     * Progress counts only while a weapon and a material both lie in the slots, and starts again
     * from zero when either is taken out.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, DingBlockEntity ding) {
        int weapon = ding.firstSlot(stack -> stack.getItem() instanceof QiInfusedWeapon);
        int material = ding.firstSlot(ForgingSystem::isForgingMaterial);
        if (weapon < 0 || material < 0) {
            if (ding.forgeProgress > 0) {
                ding.forgeProgress = 0;
                ding.setChanged();
            }
            return;
        }
        // Marked dirty on every forging tick because forgeProgress, a saved value, changes each
        // time.
        ding.setChanged();
        // Pre-increment: with FORGE_TICKS at 100, the counter reaches 100 on the hundredth
        // consecutive tick with both items present, and only then does forging happen.
        if (++ding.forgeProgress < FORGE_TICKS) {
            return;
        }
        ding.forgeProgress = 0;
        // getItem hands forge the stacks held in the slots themselves. The material is removed
        // afterwards, one item per completed forge.
        ForgingSystem.forge(ding.items.getItem(weapon), ding.items.getItem(material));
        ding.items.removeItem(material, 1);
    }

    private int firstSlot(Predicate<ItemStack> test) {
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            // Empty stacks are skipped before the test is applied, and the lowest matching slot
            // wins; -1 means no slot matched.
            if (!items.getItem(slot).isEmpty() && test.test(items.getItem(slot))) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items.getItems(), registries);
        tag.putInt(PROGRESS_TAG, forgeProgress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items.getItems(), registries);
        // getInt gives 0 when the tag lacks the key, so the forge then starts from zero.
        forgeProgress = tag.getInt(PROGRESS_TAG);
    }
}
