// Minecraft stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Has no equals or hashCode here, so vectors compare by identity, while vanilla Vec3 compares
 * coordinates.
 */
public class Vec3 {
  public static final Vec3 ZERO = new Vec3(0.0D, 0.0D, 0.0D);
  public final double x;
  public final double y;
  public final double z;
  public Vec3(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
  public static Vec3 atCenterOf(BlockPos p) { return new Vec3(p.getX() + 0.5D, p.getY() + 0.5D, p.getZ() + 0.5D); }
  public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public Vec3 subtract(Vec3 o) { return add(-o.x, -o.y, -o.z); }
  public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
  public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
  public double lengthSqr() { return x * x + y * y + z * z; }
  public double length() { return Math.sqrt(lengthSqr()); }
  public Vec3 normalize() { return length() < 1.0E-4D ? ZERO : scale(1.0D / length()); }
  public double distanceToSqr(Vec3 o) { return subtract(o).lengthSqr(); }
}
