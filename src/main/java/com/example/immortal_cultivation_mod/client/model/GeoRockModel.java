/*
 * Resolves GeckoLib resources for geo-rock block entities from the block's registry path. The
 * geometry and texture paths are built on each call from modelName, while every block shares one
 * animation file.
 */
package com.example.immortal_cultivation_mod.client.model;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.block.GeoRockBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/** Each block's model and texture are named by its model name; they all share one animation file. */
public class GeoRockModel extends GeoModel<GeoRockBlockEntity> {
    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            ImmortalCultivationMod.MOD_ID, "animations/block/geo_rock.animation.json");

    @Override
    public ResourceLocation getModelResource(GeoRockBlockEntity animatable) {
        // For a block at path jinwen_fruit this gives geo/block/jinwen_fruit.geo.json in the mod
        // namespace; the texture method below builds textures/block/jinwen_fruit.png the same way.
        return ResourceLocation.fromNamespaceAndPath(ImmortalCultivationMod.MOD_ID, "geo/block/" + animatable.modelName() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GeoRockBlockEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath(ImmortalCultivationMod.MOD_ID, "textures/block/" + animatable.modelName() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(GeoRockBlockEntity animatable) {
        return ANIMATION;
    }
}
