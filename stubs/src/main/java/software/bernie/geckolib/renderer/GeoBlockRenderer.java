// GeckoLib stand-in: it loads the model's geo file, as the real one does, turns the model to the block's facing
// about the cell centre, and records the pose it would draw with.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.joml.Matrix4f;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
  private final GeoModel<T> model;
  public final List<Matrix4f> renderedPoses = new ArrayList<>();
  public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }
  public void render(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    var geo = model.getModelResource(animatable);
    if (getClass().getResource("/assets/" + geo.getNamespace() + "/" + geo.getPath()) == null) throw new IllegalArgumentException("Unable to find model file: " + geo);
    poseStack.pushPose();
    poseStack.translate(0.5F, 0.0F, 0.5F);
    // A model faces north; each step of the 2D data value, south 0 to east 3, is a quarter turn back.
    poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - getFacing(animatable).get2DDataValue() * 90.0F));
    renderedPoses.add(new Matrix4f(poseStack.last().pose()));
    poseStack.popPose();
  }
  protected Direction getFacing(T blockEntity) {
    var state = blockEntity.getBlockState();
    return state.hasProperty(BlockStateProperties.HORIZONTAL_FACING) ? state.getValue(BlockStateProperties.HORIZONTAL_FACING) : Direction.NORTH;
  }
}