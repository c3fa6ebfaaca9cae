// Minecraft stand-in, with NeoForge's data attachments.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
  private static int counter;
  private final EntityType<?> type;
  private final Level level;
  private final int id = ++counter;
  private final UUID uuid = UUID.randomUUID();
  private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
  public int tickCount;
  private Vec3 position = Vec3.ZERO;
  private Vec3 deltaMovement = Vec3.ZERO;
  private float yRot;
  private boolean removed;
  private boolean shiftKeyDown;
  private int remainingFireTicks;
  public Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
    defineSynchedData(new SynchedEntityData.Builder());
  }
  protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
  protected abstract void readAdditionalSaveData(CompoundTag tag);
  protected abstract void addAdditionalSaveData(CompoundTag tag);
  public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) attachments.computeIfAbsent(type.get(), AttachmentType::create); }
  public EntityType<?> getType() { return type; }
  public Level level() { return level; }
  public int getId() { return id; }
  public UUID getUUID() { return uuid; }
  public MinecraftServer getServer() { return level.getServer(); }
  /**
   * Always empty here, unlike Minecraft, which returns the level's registries.
   */
  public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
  public DamageSources damageSources() { return level.damageSources(); }
  public void tick() { remainingFireTicks = Math.max(0, remainingFireTicks - 1); }
  public Vec3 position() { return position; }
  public double getX() { return position.x; }
  public double getY() { return position.y; }
  public double getZ() { return position.z; }
  public BlockPos blockPosition() { return BlockPos.containing(position); }
  public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
  public void setPos(Vec3 pos) { position = pos; }
  public Vec3 getDeltaMovement() { return deltaMovement; }
  public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
  public void setYRot(float yRot) { this.yRot = yRot; }
  public Direction getDirection() { return Direction.fromYRot(yRot); }
  public AABB getBoundingBox() {
    double half = type.getWidth() / 2.0D;
    return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.getHeight(), getZ() + half);
  }
  public double getEyeY() { return getY() + type.eyeHeight(); }
  public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
  // The stand-in's entities look straight ahead, along their yaw.
  public Vec3 getLookAngle() { return new Vec3(-Math.sin(Math.toRadians(yRot)), 0.0D, Math.cos(Math.toRadians(yRot))); }
  public boolean isShiftKeyDown() { return shiftKeyDown; }
  public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
  public boolean isPickable() { return false; }
  public boolean canBeHitByProjectile() { return isAlive() && isPickable(); }
  public boolean hurt(DamageSource source, float amount) { return false; }
  public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20.0F)); }
  public boolean isOnFire() { return remainingFireTicks > 0; }
  public void handleEntityEvent(byte event) { }
  public boolean isRemoved() { return removed; }
  public boolean isAlive() { return !removed; }
  public void discard() { removed = true; }
  public CompoundTag saveWithoutId(CompoundTag tag) {
    // Position is saved as X, Y and Z here, unlike Minecraft, which writes a Pos list along with
    // motion, rotation and more.
    tag.putDouble("X", getX());
    tag.putDouble("Y", getY());
    tag.putDouble("Z", getZ());
    addAdditionalSaveData(tag);
    return tag;
  }
  public void load(CompoundTag tag) {
    setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
    readAdditionalSaveData(tag);
  }
}
