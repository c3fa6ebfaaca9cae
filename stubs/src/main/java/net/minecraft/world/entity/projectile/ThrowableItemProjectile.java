// Minecraft stand-in, with Projectile and ThrowableProjectile folded in. Each tick the projectile meets the first
// block or entity on its step, sampled every tenth of a block, then moves under drag and gravity.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class ThrowableItemProjectile extends Entity implements ItemSupplier {
  private ItemStack item = ItemStack.EMPTY;
  private Entity owner;
  private UUID ownerUUID;
  private boolean leftOwner;
  public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }
  public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
    this(type, level);
    setPos(shooter.getX(), shooter.getEyeY() - 0.1D, shooter.getZ());
    setOwner(shooter);
  }
  protected abstract Item getDefaultItem();
  protected void defineSynchedData(SynchedEntityData.Builder builder) { }
  public void setItem(ItemStack stack) { item = stack.copyWithCount(1); }
  public ItemStack getItem() { return item.isEmpty() ? new ItemStack(getDefaultItem()) : item; }
  public void setOwner(Entity owner) {
    this.owner = owner;
    ownerUUID = owner == null ? null : owner.getUUID();
  }
  public Entity getOwner() {
    if (owner == null && ownerUUID != null) owner = level().getAllEntities().stream().filter(e -> e.getUUID().equals(ownerUUID)).findFirst().orElse(null);
    return owner;
  }
  /**
   * Inaccuracy is ignored and no rotation is set here, unlike Minecraft, which adds random spread.
   */
  public void shoot(double x, double y, double z, float velocity, float inaccuracy) { setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity)); }
  // Until it has left its owner's box, a projectile passes through its owner.
  protected boolean canHitEntity(Entity target) {
    return target.canBeHitByProjectile() && (getOwner() == null || leftOwner || target != getOwner());
  }
  protected void onHit(HitResult result) {
    if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
    else if (result instanceof BlockHitResult blockHit) onHitBlock(blockHit);
  }
  protected void onHitEntity(EntityHitResult result) { }
  protected void onHitBlock(BlockHitResult result) { }
  public void tick() {
    if (!leftOwner && (getOwner() == null || !getOwner().getBoundingBox().intersects(getBoundingBox().inflate(1.0D)))) leftOwner = true;
    super.tick();
    HitResult hit = firstHit();
    // No impact event is posted here, unlike NeoForge, whose event can cancel the hit.
    if (hit != null) onHit(hit);
    if (isRemoved()) return;
    Vec3 motion = getDeltaMovement();
    setPos(position().add(motion));
    // Water is not checked here, unlike Minecraft, which uses 0.8 drag in water.
    setDeltaMovement(motion.scale(0.99D).add(0.0D, -0.03D, 0.0D));
  }
  private HitResult firstHit() {
    Vec3 motion = getDeltaMovement();
    int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.1D));
    BlockPos last = blockPosition();
    for (int step = 1; step <= steps; step++) {
      Vec3 point = position().add(motion.scale(step / (double) steps));
      // This takes the first entity listed near the point, unlike Minecraft, which takes the
      // nearest one along the path.
      for (Entity entity : level().getEntities(this, new AABB(point, point).inflate(0.3D), this::canHitEntity)) return new EntityHitResult(entity, point);
      BlockPos pos = BlockPos.containing(point);
      Vec3 local = point.add(-pos.getX(), -pos.getY(), -pos.getZ());
      if (level().getBlockState(pos).getCollisionShape(level(), pos).toAabbs().stream().anyMatch(box -> box.contains(local))) {
        // The face the step came through, from the axis on which it crossed into the block.
        Direction face = pos.getX() != last.getX() ? (pos.getX() > last.getX() ? Direction.WEST : Direction.EAST)
            : pos.getY() != last.getY() ? (pos.getY() > last.getY() ? Direction.DOWN : Direction.UP)
            : pos.getZ() != last.getZ() ? (pos.getZ() > last.getZ() ? Direction.NORTH : Direction.SOUTH) : Direction.UP;
        return new BlockHitResult(point, face, pos, false);
      }
      last = pos;
    }
    return null;
  }
  protected void addAdditionalSaveData(CompoundTag tag) {
    // leftOwner is not saved here, unlike Minecraft, which keeps a LeftOwner flag.
    if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    tag.put("Item", getItem().save(registryAccess()));
  }
  protected void readAdditionalSaveData(CompoundTag tag) {
    if (tag.hasUUID("Owner")) ownerUUID = tag.getUUID("Owner");
    setItem(ItemStack.parseOptional(registryAccess(), tag.getCompound("Item")));
  }
}
