/*
 * Draws a thrown talisman projectile in two ways: while it flies, as a pulsing, full-bright item
 * with a colored trail, and once the entity reports an impact, as glow geometry built in code.
 * Both paths take the trail color from the entity and pick a look from its attack type. Spirit
 * seal changes both the trail and the impact, blast wind changes only the impact, and any other
 * type gets the default burst. All glow shapes are built from quads written by vertex with full
 * light into one translucent emissive buffer over a white texture, so only the vertex color and
 * alpha set what is seen.
 */
package com.example.immortal_cultivation_mod.client.renderer;

import com.example.immortal_cultivation_mod.entity.FireballTalismanProjectileEntity;
import com.example.immortal_cultivation_mod.entity.FireballTalismanProjectileEntity.AttackType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public final class FireballTalismanProjectileRenderer extends ThrownItemRenderer<FireballTalismanProjectileEntity> {
    /**
     * Every glow shape binds this one white texture, and vertex samples its center, so the
     * per-vertex color is the visible color.
     */
    private static final ResourceLocation WHITE_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "minecraft",
            "textures/misc/white.png"
    );

    public FireballTalismanProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        // A zero radius means no ground shadow is drawn under the projectile.
        this.shadowRadius = 0.0F;
    }

    @Override
    public void render(
            FireballTalismanProjectileEntity entity,
            float entityYaw,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight
    ) {
        // After impact only the impact effect is drawn, and the item sprite and trail are skipped.
        if (entity.impacted()) {
            renderImpact(entity, partialTick, poseStack, buffer);
            return;
        }

        // The trail is drawn before the pulse scale is pushed, so its length and width are not
        // affected by the pulse.
        renderFlightTrail(entity, poseStack, buffer);

        // The scale swings between 1.20 and 1.36, and adding partialTick keeps it smooth between
        // ticks. For example, tickCount 10 and partialTick 0 give sin(7.2) ≈ 0.79, so the scale is
        // about 1.34.
        float pulse = 1.28F + Mth.sin((entity.tickCount + partialTick) * 0.72F) * 0.08F;
        poseStack.pushPose();
        poseStack.scale(pulse, pulse, pulse);
        // FULL_BRIGHT is passed in place of packedLight, so the sprite ignores world lighting.
        super.render(entity, entityYaw, partialTick, poseStack, buffer, LightTexture.FULL_BRIGHT);
        poseStack.popPose();
    }

    private static void renderFlightTrail(FireballTalismanProjectileEntity entity, PoseStack poseStack, MultiBufferSource buffer) {
        Vec3 motion = entity.getDeltaMovement();
        // Speeds below 0.05 blocks per tick (0.0025 squared) draw no trail, which also avoids
        // normalizing a near-zero vector.
        if (motion.lengthSqr() < 0.0025D) {
            return;
        }
        Vec3 direction = motion.normalize();
        // When motion is almost straight up or down, the cross product with up is nearly zero, so
        // the X axis is used for the perpendicular instead.
        Vec3 side = direction.cross(new Vec3(0.0D, 1.0D, 0.0D));
        if (side.lengthSqr() < 0.001D) {
            side = direction.cross(new Vec3(1.0D, 0.0D, 0.0D));
        }
        side = side.normalize();
        // secondSide is perpendicular to both direction and side, so ribbons in these two crossed
        // planes stay visible from any viewing angle.
        Vec3 secondSide = direction.cross(side).normalize();
        // The length starts at 3.8 and grows with speed up to 6.0. For example, speed 1.5 gives
        // 3.8 + 1.35 = 5.15, and any speed of about 2.45 or more gives 6.0.
        double length = 3.8D + Math.min(2.2D, motion.length() * 0.9D);
        Vec3 tail = direction.scale(-length);

        Matrix4f pose = poseStack.last().pose();
        VertexConsumer vertices = buffer.getBuffer(RenderType.entityTranslucentEmissive(WHITE_TEXTURE));
        float red = entity.trailRed();
        float green = entity.trailGreen();
        float blue = entity.trailBlue();
        // Each core channel is taken 72% of the way from the trail color toward white, which gives
        // a brighter center.
        float coreRed = Mth.lerp(0.72F, red, 1.0F);
        float coreGreen = Mth.lerp(0.72F, green, 1.0F);
        float coreBlue = Mth.lerp(0.72F, blue, 1.0F);

        if (entity.attackType() == AttackType.SPIRIT_SEAL) {
            Vec3 shortTail = tail.scale(0.78D);
            for (int chain = 0; chain < 4; chain++) {
                // Chains 0 to 3 map to the offset pairs (-,-), (-,+), (+,-) and (+,+), so the four
                // thin strands run from the corners of a 0.4-wide square around the path.
                double offsetA = chain < 2 ? -0.2D : 0.2D;
                double offsetB = (chain & 1) == 0 ? -0.2D : 0.2D;
                Vec3 offset = side.scale(offsetA).add(secondSide.scale(offsetB));
                ribbon(vertices, pose, offset, shortTail.add(offset), side, 0.026F, red, green, blue, 0.82F);
            }
            return;
        }

        // The default trail has two wide, faint ribbons in crossed planes, then two narrow,
        // near-white core ribbons at 82% of the length drawn over them.
        ribbon(vertices, pose, Vec3.ZERO, tail, side, 0.31F, red, green, blue, 0.54F);
        ribbon(vertices, pose, Vec3.ZERO, tail, secondSide, 0.31F, red, green, blue, 0.42F);
        ribbon(vertices, pose, Vec3.ZERO, tail.scale(0.82D), side, 0.105F, coreRed, coreGreen, coreBlue, 0.96F);
        ribbon(vertices, pose, Vec3.ZERO, tail.scale(0.82D), secondSide, 0.105F, coreRed, coreGreen, coreBlue, 0.78F);
    }

    private static void renderImpact(
            FireballTalismanProjectileEntity entity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer
    ) {
        // Adding partialTick to the tick age keeps the animation smooth between ticks.
        float age = entity.impactAge() + partialTick;
        if (entity.attackType() == AttackType.SPIRIT_SEAL) {
            renderSpiritSealImpact(entity, age, poseStack, buffer);
            return;
        }
        if (entity.attackType() == AttackType.BLAST_WIND) {
            renderBlastWindImpact(entity, age, poseStack, buffer);
            return;
        }
        // progress runs from 0 to 1 over impactVfxTicks and is clamped, so later frames hold the
        // final state.
        float progress = Mth.clamp(age / entity.impactVfxTicks(), 0.0F, 1.0F);
        // expansion eases out and reaches 1 at progress ≈ 0.69 (1/1.45), while flash falls to 0 at
        // progress ≈ 0.44. At progress 0.5, expansion = sin(0.725·π/2) ≈ 0.91, fade is 0.5 and
        // flash is 0.
        float expansion = Mth.sin(Mth.clamp(progress * 1.45F, 0.0F, 1.0F) * (float) Math.PI * 0.5F);
        float fade = Mth.clamp(1.0F - progress, 0.0F, 1.0F);
        float flash = Mth.clamp(1.0F - progress * 2.25F, 0.0F, 1.0F);

        Matrix4f pose = poseStack.last().pose();
        VertexConsumer vertices = buffer.getBuffer(RenderType.entityTranslucentEmissive(WHITE_TEXTURE));
        float red = entity.trailRed();
        float green = entity.trailGreen();
        float blue = entity.trailBlue();
        float coreRed = Mth.lerp(0.78F, red, 1.0F);
        float coreGreen = Mth.lerp(0.78F, green, 1.0F);
        float coreBlue = Mth.lerp(0.78F, blue, 1.0F);

        sphere(vertices, pose, 0.35F + expansion * 2.15F, red, green, blue, 0.24F * fade);
        sphere(vertices, pose, 0.22F + expansion * 1.20F, Mth.lerp(0.40F, red, 1.0F), Mth.lerp(0.40F, green, 1.0F), Mth.lerp(0.40F, blue, 1.0F), 0.46F * fade);
        // Taking the larger of flash and 0.34·fade keeps a dim core glowing after the flash has
        // ended.
        sphere(vertices, pose, 0.16F + expansion * 0.68F, coreRed, coreGreen, coreBlue, 0.86F * Math.max(flash, fade * 0.34F));

        // The ring radius grows from 0.35 to 5.75 as expansion goes from 0 to 1.
        float ringRadius = 0.35F + expansion * 5.40F;
        flatRing(vertices, pose, ringRadius, 0.095F + fade * 0.08F, red, green, blue, 0.68F * fade);
        flatRing(vertices, pose, ringRadius * 0.62F, 0.055F, coreRed, coreGreen, coreBlue, 0.45F * fade);

        // Ray directions and lengths depend only on the entity id and the ray index, so the same
        // entity draws the same burst pattern on every frame.
        for (int ray = 0; ray < 22; ray++) {
            Vec3 direction = burstDirection(entity.getId(), ray);
            // The low three bits give one of eight steps from 0 to 1. For example, id 5 and ray 2
            // give 155 + 34 = 189, and 189 & 7 = 5, so variation is 5/7 ≈ 0.71.
            float variation = ((entity.getId() * 31 + ray * 17) & 7) / 7.0F;
            double rayLength = (2.8D + variation * 4.2D) * expansion;
            Vec3 start = direction.scale(0.18D + expansion * 0.28D);
            Vec3 end = direction.scale(rayLength);
            beam(vertices, pose, start, end, 0.105F + variation * 0.055F, red, green, blue, 0.52F * fade);
            // Only even rays get a thin bright core beam, at 88% of the ray length.
            if ((ray & 1) == 0) {
                beam(vertices, pose, start, end.scale(0.88D), 0.035F, coreRed, coreGreen, coreBlue, 0.92F * fade);
            }
        }
    }

    private static void renderSpiritSealImpact(FireballTalismanProjectileEntity entity, float age, PoseStack poseStack, MultiBufferSource buffer) {
        float progress = Mth.clamp(age / entity.impactVfxTicks(), 0.0F, 1.0F);
        // progress is already clamped, so fade stays between 0 and 1 without its own clamp.
        float fade = 1.0F - progress;
        Matrix4f pose = poseStack.last().pose();
        VertexConsumer vertices = buffer.getBuffer(RenderType.entityTranslucentEmissive(WHITE_TEXTURE));
        float red = entity.trailRed();
        float green = entity.trailGreen();
        float blue = entity.trailBlue();
        sphere(vertices, pose, 0.12F + progress * 0.24F, red, green, blue, 0.55F * fade);
        flatRing(vertices, pose, 0.40F + progress * 0.52F, 0.035F, red, green, blue, 0.65F * fade);
        // Four fixed arms in the XY plane form a cross sign that fades along with the sphere and
        // ring.
        Vec3 center = new Vec3(0.0D, 0.02D, 0.0D);
        beam(vertices, pose, center, new Vec3(-0.72D, 0.18D, 0.0D), 0.025F, red, green, blue, 0.70F * fade);
        beam(vertices, pose, center, new Vec3(0.72D, 0.18D, 0.0D), 0.025F, red, green, blue, 0.70F * fade);
        beam(vertices, pose, center, new Vec3(0.0D, 0.90D, 0.0D), 0.025F, red, green, blue, 0.70F * fade);
        beam(vertices, pose, center, new Vec3(0.0D, -0.62D, 0.0D), 0.025F, red, green, blue, 0.70F * fade);
    }

    /**
     * Blast wind runs in three phases by tick age: before 7 a faint pulsing core, from 7 to 15 a
     * shell that shrinks and brightens, and after that a release that expands over the remaining
     * impactVfxTicks.
     */
    private static void renderBlastWindImpact(FireballTalismanProjectileEntity entity, float age, PoseStack poseStack, MultiBufferSource buffer) {
        Matrix4f pose = poseStack.last().pose();
        VertexConsumer vertices = buffer.getBuffer(RenderType.entityTranslucentEmissive(WHITE_TEXTURE));
        float red = entity.trailRed();
        float green = entity.trailGreen();
        float blue = entity.trailBlue();
        if (age < 7.0F) {
            float pulse = 0.14F + Mth.sin(age * 1.4F) * 0.025F;
            sphere(vertices, pose, pulse, red, green, blue, 0.22F);
            return;
        }
        if (age < 15.0F) {
            float compression = Mth.clamp((age - 7.0F) / 8.0F, 0.0F, 1.0F);
            // The shell radius goes from 4.2 down to 0.2. At age 11, compression is 0.5 and the
            // radius is 2.2.
            float radius = Mth.lerp(compression, 4.20F, 0.20F);
            sphere(vertices, pose, radius, red, green, blue, 0.055F + compression * 0.16F);
            flatRing(vertices, pose, radius, 0.055F, red, green, blue, 0.32F + compression * 0.34F);
            // The inner ring uses a fixed pale color, not the trail color.
            flatRing(vertices, pose, radius * 0.72F, 0.035F, 0.82F, 1.0F, 1.0F, 0.28F + compression * 0.25F);
            return;
        }
        // Math.max keeps the divisor at 1 or more when impactVfxTicks is 16 or less. With
        // impactVfxTicks 25 and age 20, release is 5/10 = 0.5.
        float release = Mth.clamp((age - 15.0F) / Math.max(1.0F, entity.impactVfxTicks() - 15.0F), 0.0F, 1.0F);
        float expansion = Mth.sin(release * (float) Math.PI * 0.5F);
        float fade = 1.0F - release;
        sphere(vertices, pose, 0.15F + expansion * 4.10F, red, green, blue, 0.16F * fade);
        flatRing(vertices, pose, 0.30F + expansion * 5.10F, 0.130F, red, green, blue, 0.76F * fade);
        flatRing(vertices, pose, 0.20F + expansion * 3.70F, 0.055F, 0.84F, 1.0F, 1.0F, 0.60F * fade);
    }

    /**
     * The angle advances by a fixed step per index, offset by the seed. The height comes from
     * index % 5: band 0 points steeply up at 0.82, and bands 1 to 4 give 0.175 to 0.52. Any index
     * where (index + seed) % 7 is 0 instead dips to -0.12.
     */
    private static Vec3 burstDirection(int seed, int index) {
        double angle = index * 2.399963229728653D + seed * 0.173D;
        double heightBand = index % 5;
        double y = heightBand == 0.0D ? 0.82D : 0.06D + heightBand * 0.115D;
        if (((index + seed) % 7) == 0) {
            y = -0.12D;
        }
        // The horizontal radius is set so that the vector has unit length before the final
        // normalize.
        double horizontal = Math.sqrt(Math.max(0.0D, 1.0D - y * y));
        return new Vec3(Math.cos(angle) * horizontal, y, Math.sin(angle) * horizontal).normalize();
    }

    private static void ribbon(
            VertexConsumer vertices,
            Matrix4f pose,
            Vec3 head,
            Vec3 tail,
            Vec3 side,
            float width,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Each ribbon is one quad. Its half-width narrows from width at the head to 8% of it at
        // the tail, and alpha falls to 0 at the tail. The corner order head-left, head-right,
        // tail-right, tail-left keeps the quad from folding over itself.
        Vec3 headSide = side.scale(width);
        Vec3 tailSide = side.scale(width * 0.08F);
        vertex(vertices, pose, head.subtract(headSide), red, green, blue, alpha);
        vertex(vertices, pose, head.add(headSide), red, green, blue, alpha);
        vertex(vertices, pose, tail.add(tailSide), red, green, blue, 0.0F);
        vertex(vertices, pose, tail.subtract(tailSide), red, green, blue, 0.0F);
    }

    private static void beam(VertexConsumer vertices, Matrix4f pose, Vec3 start, Vec3 end, float width, float red, float green, float blue, float alpha) {
        Vec3 direction = end.subtract(start).normalize();
        // The perpendiculars are built the same way as in the flight trail, so each beam is two
        // crossed ribbons, and the second is at 82% alpha so the overlap is not uniform.
        Vec3 side = direction.cross(new Vec3(0.0D, 1.0D, 0.0D));
        if (side.lengthSqr() < 0.001D) {
            side = direction.cross(new Vec3(1.0D, 0.0D, 0.0D));
        }
        side = side.normalize();
        Vec3 secondSide = direction.cross(side).normalize();
        ribbon(vertices, pose, start, end, side, width, red, green, blue, alpha);
        ribbon(vertices, pose, start, end, secondSide, width, red, green, blue, alpha * 0.82F);
    }

    private static void flatRing(VertexConsumer vertices, Matrix4f pose, float radius, float halfWidth, float red, float green, float blue, float alpha) {
        // inner is clamped at 0, so a half-width larger than the radius fills the center as a
        // disc.
        float inner = Math.max(0.0F, radius - halfWidth);
        float outer = radius + halfWidth;
        int segments = 48;
        // The ring is 48 flat quads in the XZ plane, fully opaque at the inner edge and at a
        // quarter of alpha at the outer edge, so it fades outward.
        for (int segment = 0; segment < segments; segment++) {
            float a0 = (float) Math.PI * 2.0F * segment / segments;
            float a1 = (float) Math.PI * 2.0F * (segment + 1) / segments;
            vertex(vertices, pose, new Vec3(Mth.cos(a0) * inner, 0.0D, Mth.sin(a0) * inner), red, green, blue, alpha);
            vertex(vertices, pose, new Vec3(Mth.cos(a1) * inner, 0.0D, Mth.sin(a1) * inner), red, green, blue, alpha);
            vertex(vertices, pose, new Vec3(Mth.cos(a1) * outer, 0.0D, Mth.sin(a1) * outer), red, green, blue, alpha * 0.25F);
            vertex(vertices, pose, new Vec3(Mth.cos(a0) * outer, 0.0D, Mth.sin(a0) * outer), red, green, blue, alpha * 0.25F);
        }
    }

    private static void sphere(VertexConsumer vertices, Matrix4f pose, float radius, float red, float green, float blue, float alpha) {
        int longitudes = 16;
        int latitudes = 8;
        // Latitude runs from -π/2 to π/2 in 8 bands and longitude covers 16 slices, giving 128
        // quads from the bottom pole to the top pole.
        for (int latitude = 0; latitude < latitudes; latitude++) {
            float lat0 = -((float) Math.PI * 0.5F) + (float) Math.PI * latitude / latitudes;
            float lat1 = -((float) Math.PI * 0.5F) + (float) Math.PI * (latitude + 1) / latitudes;
            for (int longitude = 0; longitude < longitudes; longitude++) {
                float lon0 = (float) Math.PI * 2.0F * longitude / longitudes;
                float lon1 = (float) Math.PI * 2.0F * (longitude + 1) / longitudes;
                sphereVertex(vertices, pose, radius, lat0, lon0, red, green, blue, alpha);
                sphereVertex(vertices, pose, radius, lat1, lon0, red, green, blue, alpha);
                sphereVertex(vertices, pose, radius, lat1, lon1, red, green, blue, alpha);
                sphereVertex(vertices, pose, radius, lat0, lon1, red, green, blue, alpha);
            }
        }
    }

    private static void sphereVertex(VertexConsumer vertices, Matrix4f pose, float radius, float latitude, float longitude, float red, float green, float blue, float alpha) {
        // This is the usual spherical-to-Cartesian conversion with y pointing up.
        float cosLatitude = Mth.cos(latitude);
        Vec3 point = new Vec3(
                cosLatitude * Mth.cos(longitude) * radius,
                Mth.sin(latitude) * radius,
                cosLatitude * Mth.sin(longitude) * radius
        );
        vertex(vertices, pose, point, red, green, blue, alpha);
    }

    /**
     * Every vertex gets the same texture-center UV, no overlay, full light and an upward normal,
     * so only position and color vary between vertices.
     */
    private static void vertex(VertexConsumer vertices, Matrix4f pose, Vec3 point, float red, float green, float blue, float alpha) {
        vertices
                .addVertex(pose, (float) point.x, (float) point.y, (float) point.z)
                .setColor(red, green, blue, alpha)
                .setUv(0.5F, 0.5F)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(LightTexture.FULL_BRIGHT)
                .setNormal(0.0F, 1.0F, 0.0F);
    }
}
