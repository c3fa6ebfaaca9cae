/*
 * Opens a pouch from the hand. On the server, use gives the stack an id if it has none, then opens
 * the pouch menu on that same stack, titled with its hover name. The client only reports success.
 */
package com.example.immortal_cultivation_mod.item;

import com.example.immortal_cultivation_mod.screen.QiPouchMenu;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class QiPouchItem extends Item {
    public QiPouchItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack pouch = player.getItemInHand(hand);
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            // The id ties the stack to its volume in the pouch world, so it is given before the
            // menu reads it.
            QiPouchStorage.ensurePouchId(pouch);
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, opener) -> new QiPouchMenu(containerId, inventory, pouch),
                    pouch.getHoverName()));
        }
        // sidedSuccess gives SUCCESS on the client, which swings the hand, and CONSUME on the
        // server.
        return InteractionResultHolder.sidedSuccess(pouch, level.isClientSide);
    }
}
