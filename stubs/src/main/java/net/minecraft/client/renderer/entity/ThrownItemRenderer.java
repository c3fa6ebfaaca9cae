// Stand-in for Minecraft 1.21.1: draws a thrown entity as its item, one quad at the pose.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

import org.joml.Matrix4f;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    private static final ResourceLocation ITEMS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");

    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        Matrix4f pose = poseStack.last().pose();
        VertexConsumer vertices = bufferSource.getBuffer(RenderType.entityCutout(ITEMS));
        vertices.addVertex(pose, -0.25F, -0.25F, 0.0F).setColor(255, 255, 255, 255);
        vertices.addVertex(pose, 0.25F, -0.25F, 0.0F).setColor(255, 255, 255, 255);
        vertices.addVertex(pose, 0.25F, 0.25F, 0.0F).setColor(255, 255, 255, 255);
        vertices.addVertex(pose, -0.25F, 0.25F, 0.0F).setColor(255, 255, 255, 255);
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return ITEMS;
    }
}
