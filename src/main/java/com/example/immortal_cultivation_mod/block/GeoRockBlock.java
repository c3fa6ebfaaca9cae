/*
 * Provides a rock block backed by a block entity, whose state carries a size from 1 to 5. A
 * sneaking player with the debug eye enabled cycles that size by right-clicking, with or without
 * an item. Hitboxes come from a generated base shape, scaled about the block's horizontal centre
 * and its bottom, and cached per block in a shared map. The two smallest sizes are cut down to a
 * coarse set of boxes, while larger sizes keep full detail. For a fixed list of resource blocks,
 * drops of the block's own item are multiplied by the size, and block events are passed on to the
 * block entity.
 */
package com.example.immortal_cultivation_mod.block;

import com.example.immortal_cultivation_mod.network.ModPayloads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class GeoRockBlock extends Block implements EntityBlock {
    public static final int MIN_SCALE = 1;
    public static final int MAX_SCALE = 5;
    /**
     * Scales up to and including this value get the simplified hitbox; larger scales keep every
     * box.
     */
    protected static final int MAX_SIMPLIFIED_HITBOX_SCALE = 2;
    private static final int MODERATE_HITBOX_BOX_LIMIT = 12;
    public static final IntegerProperty SCALE = IntegerProperty.create("scale", MIN_SCALE, MAX_SCALE);
    /**
     * Filled lazily on the first shape query for each block, and its concurrent type lets any
     * thread fill it without extra locking. It is keyed by block only, so one set of five variants
     * serves every state of that block.
     */
    private static final Map<Block, VoxelShape[]> SCALED_SHAPES = new ConcurrentHashMap<>();

    public GeoRockBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(SCALE, MIN_SCALE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Subclasses that call super here get SCALE before adding their own properties, as the
        // stele does.
        builder.add(SCALE);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every placed block gets a GeoRockBlockEntity; the stele also reads its spell id from it.
        return new GeoRockBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // The block model is not rendered; the visual comes from the block entity.
        return RenderShape.INVISIBLE;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return scaledShapeFor(state);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return scaledShapeFor(state);
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hitResult
    ) {
        // When no scale cycling happens the click passes, so other handling may run.
        return tryCycleScale(state, level, pos, player) ? InteractionResult.sidedSuccess(level.isClientSide) : InteractionResult.PASS;
    }

    @Override
    protected ItemInteractionResult useItemOn(
            ItemStack stack,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hitResult
    ) {
        // PASS_TO_DEFAULT_BLOCK_INTERACTION makes the game fall back to useWithoutItem, so holding
        // an item does not block the item-less behaviour.
        return tryCycleScale(state, level, pos, player) ? ItemInteractionResult.sidedSuccess(level.isClientSide) : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Returns true when the click was used for scaling. The client only checks sneaking and
     * predicts success, while the server also needs a ServerPlayer with the debug eye enabled and
     * returns false otherwise so the caller can fall through.
     */
    protected final boolean tryCycleScale(BlockState state, Level level, BlockPos pos, Player player) {
        if (!player.isShiftKeyDown()) return false;
        if (level.isClientSide) return true;
        if (!(player instanceof ServerPlayer serverPlayer) || !ModPayloads.isDebugEyeEnabled(serverPlayer)) return false;
        int current = state.getValue(SCALE);
        // Wraps around: 1, 2, 3, 4, 5, then back to 1.
        int next = current >= MAX_SCALE ? MIN_SCALE : current + 1;
        // UPDATE_ALL notifies neighbours and sends the change to clients, so they get the new
        // scale and hitbox.
        level.setBlock(pos, state.setValue(SCALE, next), Block.UPDATE_ALL);
        serverPlayer.displayClientMessage(Component.translatable("message.immortal_cultivation_mod.block_scale", next), true);
        return true;
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = super.getDrops(state, params);
        int scale = state.getValue(SCALE);

        // Example: a scale-3 block that drops one of its own item yields three. Other items, and
        // blocks not in the list below, keep their counts.
        if (scale > MIN_SCALE && multipliesDropsWithScale(state)) {
            for (ItemStack drop : drops) {
                if (drop.is(state.getBlock().asItem())) {
                    drop.setCount(drop.getCount() * scale);
                }
            }
        }
        return drops;
    }

    public static boolean multipliesDropsWithScale(BlockState state) {
        return state.is(ModBlocks.QIANNIAN_LINGMU_HEART.get())
                || state.is(ModBlocks.YUNWEN_SILVER_CRYSTAL.get())
                || state.is(ModBlocks.JINGTIE_MOTHERSTONE.get())
                || state.is(ModBlocks.CHITONG_SUI.get())
                || state.is(ModBlocks.HANPO_JADE.get())
                || state.is(ModBlocks.BISUI_STONE.get())
                || state.is(ModBlocks.STAR_DUST_STONE.get())
                || state.is(ModBlocks.MOXUAN_IRON.get())
                || state.is(ModBlocks.JINWEN_FRUIT.get());
    }

    private static VoxelShape scaledShapeFor(BlockState state) {
        int scale = state.getValue(SCALE);
        // The base is looked up on every call, though it is only used when this block has no
        // cached variants yet.
        VoxelShape base = GeneratedGeoRockShapes.shapeFor(state);
        VoxelShape[] variants = SCALED_SHAPES.computeIfAbsent(state.getBlock(), ignored -> createScaledVariants(base));
        // The property limits SCALE to 1–5, so the index is 0–4.
        return variants[scale - 1];
    }

    protected static VoxelShape[] createScaledVariants(VoxelShape base) {
        VoxelShape[] variants = new VoxelShape[MAX_SCALE];
        for (int scale = MIN_SCALE; scale <= MAX_SCALE; scale++) {
            // Scale 1 reuses the base shape unscaled. Scales 1 and 2 then go through
            // simplification, and scales 3–5 keep the full scaled shape.
            VoxelShape detailedShape = scale == MIN_SCALE ? base : scaleShapeFromCenter(base, scale);
            variants[scale - 1] = scale <= MAX_SIMPLIFIED_HITBOX_SCALE
                    ? simplifyToModerateDetail(detailedShape)
                    : detailedShape;
        }
        return variants;
    }

    /**
     * Reduces a shape to at most {@link #MODERATE_HITBOX_BOX_LIMIT} boxes.
     */
    protected static VoxelShape simplifyToModerateDetail(VoxelShape shape) {
        if (shape.isEmpty()) return Shapes.empty();
        List<AABB> boxes = new ArrayList<>();
        // Each box is copied into a mutable list so pairs can be replaced and removed.
        shape.forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> boxes.add(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));

        // Repeatedly merge the pair of boxes whose enclosing box adds the least empty volume.
        while (boxes.size() > MODERATE_HITBOX_BOX_LIMIT) {
            int bestFirst = 0;
            int bestSecond = 1;
            double bestExtraVolume = Double.POSITIVE_INFINITY;
            AABB best = null;

            for (int first = 0; first < boxes.size() - 1; first++) {
                AABB firstBox = boxes.get(first);
                for (int second = first + 1; second < boxes.size(); second++) {
                    AABB secondBox = boxes.get(second);
                    AABB enclosed = enclosingBox(firstBox, secondBox);
                    // Adding the overlap back leaves only the empty space the merge would add.
                    // Example: two unit cubes with a one-block gap along X are enclosed by a 3×1×1
                    // box, so the extra volume is 3 − 1 − 1 + 0 = 1.
                    double extraVolume = volume(enclosed) - volume(firstBox) - volume(secondBox)
                            + intersectionVolume(firstBox, secondBox);
                    // The strict comparison keeps the first pair found when several pairs tie.
                    if (extraVolume < bestExtraVolume) {
                        bestFirst = first;
                        bestSecond = second;
                        bestExtraVolume = extraVolume;
                        best = enclosed;
                    }
                }
            }

            // bestFirst is always below bestSecond, so removing bestSecond after the set does not
            // shift the merged box's index.
            boxes.set(bestFirst, best);
            boxes.remove(bestSecond);
        }

        // If the shape already had twelve or fewer boxes, the loop is skipped and the shape is
        // rebuilt from its own boxes.
        VoxelShape simplified = Shapes.empty();
        for (AABB box : boxes) {
            simplified = Shapes.or(simplified, Shapes.box(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
        }
        return simplified.optimize();
    }

    private static AABB enclosingBox(AABB a, AABB b) {
        return new AABB(
                Math.min(a.minX, b.minX),
                Math.min(a.minY, b.minY),
                Math.min(a.minZ, b.minZ),
                Math.max(a.maxX, b.maxX),
                Math.max(a.maxY, b.maxY),
                Math.max(a.maxZ, b.maxZ)
        );
    }

    private static double volume(AABB box) {
        return (box.maxX - box.minX) * (box.maxY - box.minY) * (box.maxZ - box.minZ);
    }

    /**
     * Each axis overlap is clamped at zero, so boxes that do not touch give zero volume.
     */
    private static double intersectionVolume(AABB first, AABB second) {
        double x = Math.max(0.0D, Math.min(first.maxX, second.maxX) - Math.max(first.minX, second.minX));
        double y = Math.max(0.0D, Math.min(first.maxY, second.maxY) - Math.max(first.minY, second.minY));
        double z = Math.max(0.0D, Math.min(first.maxZ, second.maxZ) - Math.max(first.minZ, second.minZ));
        return x * y * z;
    }

    /**
     * X and Z are scaled about the block centre 0.5 and Y from the bottom face, so the shape grows
     * outward and upward while staying centred on its base. Example at scale 2: x 0.25 to 0.75
     * becomes 0 to 1, and y 0 to 0.5 becomes 0 to 1.
     */
    protected static VoxelShape scaleShapeFromCenter(VoxelShape shape, int scale) {
        VoxelShape[] scaled = {Shapes.empty()};
        shape.forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double sMinX = 0.5D + (minX - 0.5D) * scale;
            double sMaxX = 0.5D + (maxX - 0.5D) * scale;
            double sMinZ = 0.5D + (minZ - 0.5D) * scale;
            double sMaxZ = 0.5D + (maxZ - 0.5D) * scale;
            scaled[0] = Shapes.or(scaled[0], Shapes.box(sMinX, minY * scale, sMinZ, sMaxX, maxY * scale, sMaxZ));
        });
        return scaled[0].optimize();
    }

    @Override
    protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) {
        // The parent's result is discarded; the reply depends only on the block entity and is
        // false when there is none.
        super.triggerEvent(state, level, pos, id, param);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        return blockEntity != null && blockEntity.triggerEvent(id, param);
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType pathComputationType) {
        // Returning false for every computation type makes mob pathfinding treat the block as
        // impassable.
        return false;
    }
}
