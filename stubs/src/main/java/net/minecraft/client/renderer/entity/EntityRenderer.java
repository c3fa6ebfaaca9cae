// Minecraft stand-in.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public abstract class EntityRenderer<T extends Entity> {
  protected float shadowRadius;
  protected EntityRenderer(EntityRendererProvider.Context context) {
  }
  /**
   * Empty; Minecraft's version may draw the entity's name tag.
   */
  public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
  }
  public abstract ResourceLocation getTextureLocation(T entity);
}
