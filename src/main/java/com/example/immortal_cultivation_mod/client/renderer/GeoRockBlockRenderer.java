/*
 * Renders GeckoLib rock-family block models and chooses a placement transform from the model name
 * the block entity reports. A fixed set of model-kit names are centered, scaled by the block
 * state's SCALE and moved back one scaled unit along Z, and cu_tie_xiaoding is also turned to its
 * DingBlock facing. dunwu_stele gets its own facing turn and an extra 1.5× scale, other models
 * with SCALE are scaled about the block's bottom center, and anything else is drawn as the base
 * renderer draws it. getFacing reports NORTH for the two models this class turns itself, and the
 * render box grows with SCALE.
 */
package com.example.immortal_cultivation_mod.client.renderer;

import com.example.immortal_cultivation_mod.block.DingBlock;
import com.example.immortal_cultivation_mod.block.DunwuSteleBlock;
import com.example.immortal_cultivation_mod.block.GeoRockBlock;
import com.example.immortal_cultivation_mod.block.GeoRockBlockEntity;
import com.example.immortal_cultivation_mod.client.model.GeoRockModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class GeoRockBlockRenderer extends GeoBlockRenderer<GeoRockBlockEntity> {

    public GeoRockBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(new GeoRockModel());
    }

    @Override
    public void render(GeoRockBlockEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // This branch reads SCALE without a hasProperty check, so the block states of these model
        // names must carry it.
        if (usesModelKitCoordinates(animatable.modelName())) {
            poseStack.pushPose();
            float scaleValue = animatable.getBlockState().getValue(GeoRockBlock.SCALE);
            if ("cu_tie_xiaoding".equals(animatable.modelName())) {
                poseStack.translate(0.5D, 0.0D, 0.5D);
                poseStack.mulPose(Axis.YP.rotationDegrees(modelKitRotationDegrees(animatable.getBlockState().getValue(DingBlock.FACING))));
                poseStack.scale(scaleValue, scaleValue, scaleValue);
                // Because this translate comes after the scale, the backward shift grows with
                // SCALE. With SCALE 2, the model moves 2 blocks along -Z in the turned frame.
                poseStack.translate(0.0D, 0.0D, -1.0D);
            } else {
                poseStack.translate(0.5D, 0.0D, 0.5D);
                poseStack.scale(scaleValue, scaleValue, scaleValue);
                poseStack.translate(0.0D, 0.0D, -1.0D);
            }
            super.render(animatable, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
            poseStack.popPose();
        } else if (!"dunwu_stele".equals(animatable.modelName()) && animatable.getBlockState().hasProperty(GeoRockBlock.SCALE)) {
            float scaleValue = animatable.getBlockState().getValue(GeoRockBlock.SCALE);
            poseStack.pushPose();
            poseStack.translate(0.5D, 0.0D, 0.5D);
            poseStack.scale(scaleValue, scaleValue, scaleValue);
            // Translating, scaling and translating back scales about the block's bottom center, so
            // with SCALE 3 the model stays centered and on the ground.
            poseStack.translate(-0.5D, 0.0D, -0.5D);
            super.render(animatable, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
            poseStack.popPose();
        } else if ("dunwu_stele".equals(animatable.modelName())) {
            poseStack.pushPose();
            poseStack.translate(0.5D, 0.0D, 0.5D);
            // The stele uses rotationDegrees, while cu_tie_xiaoding uses modelKitRotationDegrees,
            // which swaps east and west.
            poseStack.mulPose(Axis.YP.rotationDegrees(rotationDegrees(animatable.getBlockState().getValue(DunwuSteleBlock.FACING))));
            // A SCALE of 2 gives an overall scale of 3 for the stele.
            float scaleValue = 1.5F * animatable.getBlockState().getValue(GeoRockBlock.SCALE);
            poseStack.scale(scaleValue, scaleValue, scaleValue);
            poseStack.translate(0.0D, 0.0D, -1.0D);
            super.render(animatable, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
            poseStack.popPose();
        } else {
            super.render(animatable, partialTick, poseStack, bufferSource, packedLight, packedOverlay);
        }
    }

    @Override
    protected Direction getFacing(GeoRockBlockEntity blockEntity) {
        // NORTH is reported for the two models whose rotation render applies itself.
        return "dunwu_stele".equals(blockEntity.modelName())
                || "cu_tie_xiaoding".equals(blockEntity.modelName())
                ? Direction.NORTH
                : super.getFacing(blockEntity);
    }

    @Override
    public AABB getRenderBoundingBox(GeoRockBlockEntity blockEntity) {
        // The box spans SCALE blocks on each side of the block center and 2·SCALE blocks up. For
        // SCALE 2 at (10, 64, 10), it covers x 8.5 to 12.5, y 64 to 68 and z 8.5 to 12.5.
        if (blockEntity.getBlockState().hasProperty(GeoRockBlock.SCALE)) {
            int scaleValue = blockEntity.getBlockState().getValue(GeoRockBlock.SCALE);
            double x = blockEntity.getBlockPos().getX() + 0.5D;
            double z = blockEntity.getBlockPos().getZ() + 0.5D;
            double y = blockEntity.getBlockPos().getY();
            return new AABB(
                    x - scaleValue,
                    y,
                    z - scaleValue,
                    x + scaleValue,
                    y + scaleValue * 2.0D,
                    z + scaleValue
            );
        }
        return super.getRenderBoundingBox(blockEntity);
    }

    /**
     * This mapping turns EAST to 90° and WEST to 270° about +Y.
     */
    private static float rotationDegrees(Direction facing) {
        return switch (facing) {
            case SOUTH -> 180.0F;
            case WEST -> 270.0F;
            case EAST -> 90.0F;
            default -> 0.0F;
        };
    }

    /**
     * This mapping mirrors rotationDegrees for east and west, giving EAST 270° and WEST 90°.
     */
    private static float modelKitRotationDegrees(Direction facing) {
        return switch (facing) {
            case SOUTH -> 180.0F;
            case WEST -> 90.0F;
            case EAST -> 270.0F;
            default -> 0.0F;
        };
    }

    /**
     * Only exact matches of these names take the model-kit transform in render.
     */
    private static boolean usesModelKitCoordinates(String modelName) {
        return switch (modelName) {
            case "bisui_stone",
                    "chitong_sui",
                    "cu_tie_xiaoding",
                    "hanpo_jade",
                    "jingtie_motherstone",
                    "moxuan_iron",
                    "qiannian_lingmu_heart",
                    "star_dust_stone",
                    "yunwen_silver_crystal" -> true;
            default -> false;
        };
    }
}
