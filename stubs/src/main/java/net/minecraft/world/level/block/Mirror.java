// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.*;

public enum Mirror {
  NONE, LEFT_RIGHT, FRONT_BACK;
  public Rotation getRotation(Direction direction) {
    boolean northSouth = direction == Direction.NORTH || direction == Direction.SOUTH;
    boolean eastWest = direction == Direction.EAST || direction == Direction.WEST;
    return this == LEFT_RIGHT && northSouth || this == FRONT_BACK && eastWest ? Rotation.CLOCKWISE_180 : Rotation.NONE;
  }
}