// Minecraft stand-in.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public interface VertexConsumer {
  VertexConsumer addVertex(float x, float y, float z);
  VertexConsumer setColor(int red, int green, int blue, int alpha);
  VertexConsumer setUv(float u, float v);
  VertexConsumer setUv1(int u, int v);
  VertexConsumer setUv2(int u, int v);
  VertexConsumer setNormal(float x, float y, float z);
  default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
    Vector3f position = pose.transformPosition(x, y, z, new Vector3f());
    return addVertex(position.x(), position.y(), position.z());
  }
  default VertexConsumer setColor(float red, float green, float blue, float alpha) {
    return setColor((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
  }
  default VertexConsumer setOverlay(int overlay) { return setUv1(overlay & 0xFFFF, overlay >> 16 & 0xFFFF); }
  default VertexConsumer setLight(int light) { return setUv2(light & 0xFFFF, light >> 16 & 0xFFFF); }
}