// Minecraft stand-in.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
  Axis YP = radians -> new Quaternionf().rotationY(radians);
  Quaternionf rotation(float radians);
  default Quaternionf rotationDegrees(float degrees) { return rotation(degrees * ((float) Math.PI / 180.0F)); }
}