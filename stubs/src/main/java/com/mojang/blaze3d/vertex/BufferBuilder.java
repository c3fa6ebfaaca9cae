// Minecraft stand-in: records each vertex as x, y, z, red, green, blue, alpha.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class BufferBuilder implements VertexConsumer {
  public final List<float[]> vertices = new ArrayList<>();
  public VertexConsumer addVertex(float x, float y, float z) {
    vertices.add(new float[] {x, y, z, 0, 0, 0, 0});
    return this;
  }
  public VertexConsumer setColor(int red, int green, int blue, int alpha) {
    System.arraycopy(new float[] {red, green, blue, alpha}, 0, vertices.get(vertices.size() - 1), 3, 4);
    return this;
  }
  /**
   * These drop their values; Minecraft writes UV, light and normal data into the vertex.
   */
  public VertexConsumer setUv(float u, float v) { return this; }
  public VertexConsumer setUv1(int u, int v) { return this; }
  public VertexConsumer setUv2(int u, int v) { return this; }
  public VertexConsumer setNormal(float x, float y, float z) { return this; }
}
