// Minecraft stand-in.
package net.minecraft.core;

public enum Direction {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
  // Vanilla's horizontal order, south, west, north, east, is its 2D data value.
  private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
  private final int stepX;
  private final int stepY;
  private final int stepZ;
  Direction(int stepX, int stepY, int stepZ) {
    this.stepX = stepX;
    this.stepY = stepY;
    this.stepZ = stepZ;
  }
  public int getStepX() { return stepX; }
  public int getStepY() { return stepY; }
  public int getStepZ() { return stepZ; }
  public Direction getOpposite() { return values()[ordinal() ^ 1]; }
  public int get2DDataValue() { return java.util.List.of(BY_2D).indexOf(this); }
  /**
   * Negative values wrap with floorMod here, so -1 gives EAST; vanilla takes the absolute
   * remainder, giving WEST.
   */
  public static Direction from2DDataValue(int value) { return BY_2D[Math.floorMod(value, 4)]; }
  public Direction getClockWise() {
    if (get2DDataValue() < 0) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
    return from2DDataValue(get2DDataValue() + 1);
  }
  public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0D + 0.5D)); }
}
