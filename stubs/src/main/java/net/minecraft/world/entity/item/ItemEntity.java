// Minecraft stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
  private final ItemStack item;
  /**
   * No random starting motion here, unlike Minecraft's constructor.
   */
  public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
    super(EntityType.ITEM, level);
    setPos(x, y, z);
    this.item = item;
  }
  public ItemStack getItem() { return item; }
  protected void defineSynchedData(SynchedEntityData.Builder builder) { }
  protected void readAdditionalSaveData(CompoundTag tag) { }
  protected void addAdditionalSaveData(CompoundTag tag) { }
}
