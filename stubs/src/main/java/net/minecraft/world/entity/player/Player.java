// Minecraft stand-in, with NeoForge's tick events.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  public final InventoryMenu inventoryMenu = new InventoryMenu();
  public AbstractContainerMenu containerMenu = inventoryMenu;
  protected Player(Level level) { super(EntityType.PLAYER, level); }
  protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) { }
  protected void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) { }
  protected void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) { }
  public Inventory getInventory() { return inventory; }
  public ItemStack getMainHandItem() { return inventory.items.get(inventory.selected); }
  public ItemStack getOffhandItem() { return inventory.offhand.get(0); }
  public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }
  public boolean hasContainerOpen() { return containerMenu != inventoryMenu; }
  public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
    // This spawns even for an empty stack, with no motion, pickup delay or thrower, unlike
    // Minecraft, which gives null for an empty stack.
    ItemEntity dropped = new ItemEntity(level(), getX(), getEyeY() - 0.3D, getZ(), stack);
    level().addFreshEntity(dropped);
    return dropped;
  }
  public void tick() {
    super.tick();
    // Only Post is posted here, unlike NeoForge, which also posts Pre before the tick.
    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
  }
}
