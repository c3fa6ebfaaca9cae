// Stand-in for GeckoLib 4: draws a block entity's model. It loads the model's geo file, as the real one does,
// turns the model to the block's facing about the cell centre, and records the pose it would draw with.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.joml.Matrix4f;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    /** The pose of each drawn model, in drawing order. */
    public final List<Matrix4f> renderedPoses = new ArrayList<>();

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public void render(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ResourceLocation geo = model.getModelResource(animatable);
        String path = "assets/" + geo.getNamespace() + "/" + geo.getPath();
        if (GeoBlockRenderer.class.getClassLoader().getResource(path) == null) {
            throw new IllegalArgumentException("Unable to find model file: " + geo);
        }
        poseStack.pushPose();
        poseStack.translate(0.5F, 0.0F, 0.5F);
        rotateBlock(getFacing(animatable), poseStack);
        renderedPoses.add(new Matrix4f(poseStack.last().pose()));
        poseStack.popPose();
    }

    protected void rotateBlock(Direction facing, PoseStack poseStack) {
        switch (facing) {
            case SOUTH -> poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
            case WEST -> poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
            case EAST -> poseStack.mulPose(Axis.YP.rotationDegrees(270.0F));
            case UP -> poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
            case DOWN -> poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
            default -> {
            }
        }
    }

    protected Direction getFacing(T blockEntity) {
        BlockState state = blockEntity.getBlockState();
        return state.hasProperty(BlockStateProperties.HORIZONTAL_FACING) ? state.getValue(BlockStateProperties.HORIZONTAL_FACING) : Direction.NORTH;
    }
}
