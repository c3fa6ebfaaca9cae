// Minecraft stand-in.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos {
  protected int x;
  protected int y;
  protected int z;
  public BlockPos(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  public static BlockPos containing(Vec3 p) { return new BlockPos((int) Math.floor(p.x), (int) Math.floor(p.y), (int) Math.floor(p.z)); }
  public long asLong() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL); }
  public static BlockPos of(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
  public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos relative(Direction d) { return offset(d.getStepX(), d.getStepY(), d.getStepZ()); }
  public BlockPos above() { return offset(0, 1, 0); }
  public BlockPos immutable() { return this; }
  public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
  public int hashCode() { return (y + z * 31) * 31 + x; }
  public static class MutableBlockPos extends BlockPos {
    public MutableBlockPos() { super(0, 0, 0); }
    public MutableBlockPos set(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
      return this;
    }
    public BlockPos immutable() { return new BlockPos(x, y, z); }
  }
}