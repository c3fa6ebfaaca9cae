// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
  protected void defineSynchedData(SynchedEntityData.Builder builder) { }
  /**
   * Empty, unlike Minecraft's, which saves and loads mob state.
   */
  protected void readAdditionalSaveData(CompoundTag tag) { }
  protected void addAdditionalSaveData(CompoundTag tag) { }
}
