/*
 * Block that faces one of four horizontal directions and carries a size value, with outline and
 * collision shapes looked up in precomputed tables. Two block variants share the class. shapeFor
 * uses the table built from the hand-listed model boxes when the state is the QINGTONG_YINHUO_DING
 * block, and the table built from the generated shape otherwise. Each table is built once at class
 * load: the north-facing shape is rotated to the other three faces, then one shape is made per
 * scale. A right-click, with or without an item, goes to tryCycleScale first; if that does not
 * take it, the server opens the block entity's menu and recreates the entity if needed.
 */
package com.example.immortal_cultivation_mod.block;

import com.example.immortal_cultivation_mod.guidance.DaoGuidanceSystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class DingBlock extends GeoRockBlock {
    public static final int MIN_SCALE = 1;
    public static final int MAX_SCALE = 5;
    /**
     * Horizontal only, so directionIndex only ever receives NORTH, EAST, SOUTH or WEST from a
     * state.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Reuses the parent's property instead of declaring a new one; shapeFor subtracts one from it
     * to index the tables, so its values must stay within MIN_SCALE..MAX_SCALE.
     */
    public static final IntegerProperty SCALE = GeoRockBlock.SCALE;

    /**
     * North-facing reference shape; the east, south and west shapes below are rotations of it
     * rather than separate data.
     */
    private static final VoxelShape CU_TIE_NORTH_SHAPE = GeneratedGeoRockShapes.cuTieXiaodingShape();

    private static final VoxelShape CU_TIE_EAST_SHAPE = rotateHorizontal(CU_TIE_NORTH_SHAPE, Direction.EAST);
    private static final VoxelShape CU_TIE_SOUTH_SHAPE = rotateHorizontal(CU_TIE_NORTH_SHAPE, Direction.SOUTH);
    private static final VoxelShape CU_TIE_WEST_SHAPE = rotateHorizontal(CU_TIE_NORTH_SHAPE, Direction.WEST);

    /**
     * Each cuboid goes through modelBox, so coordinates here are model space, not block pixels.
     * The result reaches past one block cell: the top box ends at Y 29 + 2 = 31 pixels, and
     * modelBox(-10.1, ..., 2, ...) spans X 16.1 to 18.1.
     */
    private static final VoxelShape QINGTONG_YINHUO_DING_SHAPE = Shapes.or(
            modelBox(-7.1, 0, -7.1, 4.2, 2, 4.2),
            modelBox(-6.65, 1.7, -6.65, 3.3, 1, 3.3),
            modelBox(-6.25, 2.1, -6.25, 2.5, 4.2, 2.5),
            modelBox(-6.75, 5.2, -6.75, 3.5, 1.4, 3.5),
            modelBox(2.9, 0, -7.1, 4.2, 2, 4.2),
            modelBox(3.35, 1.7, -6.65, 3.3, 1, 3.3),
            modelBox(3.75, 2.1, -6.25, 2.5, 4.2, 2.5),
            modelBox(3.25, 5.2, -6.75, 3.5, 1.4, 3.5),
            modelBox(-7.1, 0, 2.9, 4.2, 2, 4.2),
            modelBox(-6.65, 1.7, 3.35, 3.3, 1, 3.3),
            modelBox(-6.25, 2.1, 3.75, 2.5, 4.2, 2.5),
            modelBox(-6.75, 5.2, 3.25, 3.5, 1.4, 3.5),
            modelBox(2.9, 0, 2.9, 4.2, 2, 4.2),
            modelBox(3.35, 1.7, 3.35, 3.3, 1, 3.3),
            modelBox(3.75, 2.1, 3.75, 2.5, 4.2, 2.5),
            modelBox(3.25, 5.2, 3.25, 3.5, 1.4, 3.5),
            modelBox(-7.5, 5.7, -6, 15, 2, 12),
            modelBox(-6, 5.7, -7.5, 12, 2, 15),
            modelBox(-6, 6.8, -6, 12, 7.8, 12),
            modelBox(-7.5, 8.5, -5.4, 15, 5, 10.8),
            modelBox(-5.4, 8.5, -7.5, 10.8, 5, 15),
            modelBox(-7.1, 7.4, -5.7, 14.2, 1.2, 11.4),
            modelBox(-5.7, 7.4, -7.1, 11.4, 1.2, 14.2),
            modelBox(-7.1, 13.7, -5.8, 14.2, 2, 11.6),
            modelBox(-5.8, 13.7, -7.1, 11.6, 2, 14.2),
            modelBox(-7.8, 15.2, -8, 15.6, 2, 2.2),
            modelBox(-7.8, 15.2, 5.8, 15.6, 2, 2.2),
            modelBox(-8, 15.2, -7.8, 2.2, 2, 15.6),
            modelBox(5.8, 15.2, -7.8, 2.2, 2, 15.6),
            modelBox(-5.2, 15, -5.2, 10.4, 1.6, 10.4),
            modelBox(-4.5, 8.3, -8.35, 9, 5.6, 1),
            modelBox(-3.2, 12.1, -8.75, 6.4, 1, 1),
            modelBox(-3.2, 10.9, -8.75, 1.4, 1.2, 1),
            modelBox(1.8, 10.9, -8.75, 1.4, 1.2, 1),
            modelBox(-0.5, 9.4, -8.75, 1, 2.2, 1),
            modelBox(-3, 8.6, -8.75, 2.4, 1, 1),
            modelBox(0.6, 8.6, -8.75, 2.4, 1, 1),
            modelBox(-4.5, 8.3, 7.35, 9, 5.6, 1),
            modelBox(-3.2, 12.1, 7.75, 6.4, 1, 1),
            modelBox(-3.2, 10.9, 7.75, 1.4, 1.2, 1),
            modelBox(1.8, 10.9, 7.75, 1.4, 1.2, 1),
            modelBox(-0.5, 9.4, 7.75, 1, 2.2, 1),
            modelBox(-3, 8.6, 7.75, 2.4, 1, 1),
            modelBox(0.6, 8.6, 7.75, 2.4, 1, 1),
            modelBox(-8.35, 8.3, -4.5, 1, 5.6, 9),
            modelBox(-8.75, 12.1, -3.2, 1, 1, 6.4),
            modelBox(-8.75, 10.9, -3.2, 1, 1.2, 1.4),
            modelBox(-8.75, 10.9, 1.8, 1, 1.2, 1.4),
            modelBox(-8.75, 9.4, -0.5, 1, 2.2, 1),
            modelBox(-8.75, 8.6, -3, 1, 1, 2.4),
            modelBox(-8.75, 8.6, 0.6, 1, 1, 2.4),
            modelBox(7.35, 8.3, -4.5, 1, 5.6, 9),
            modelBox(7.75, 12.1, -3.2, 1, 1, 6.4),
            modelBox(7.75, 10.9, -3.2, 1, 1.2, 1.4),
            modelBox(7.75, 10.9, 1.8, 1, 1.2, 1.4),
            modelBox(7.75, 9.4, -0.5, 1, 2.2, 1),
            modelBox(7.75, 8.6, -3, 1, 1, 2.4),
            modelBox(7.75, 8.6, 0.6, 1, 1, 2.4),
            modelBox(-8.9, 15.8, -4.5, 2, 5.8, 2),
            modelBox(-8.9, 15.8, 2.5, 2, 5.8, 2),
            modelBox(-8.9, 20.6, -4.5, 2, 1.8, 9),
            modelBox(-10.1, 20.6, -4.7, 2, 1.8, 2.4),
            modelBox(-10.1, 20.6, 2.3, 2, 1.8, 2.4),
            modelBox(-10, 11.5, -2.4, 2.4, 3, 4.8),
            modelBox(6.9, 15.8, -4.5, 2, 5.8, 2),
            modelBox(6.9, 15.8, 2.5, 2, 5.8, 2),
            modelBox(6.9, 20.6, -4.5, 2, 1.8, 9),
            modelBox(8.1, 20.6, -4.7, 2, 1.8, 2.4),
            modelBox(8.1, 20.6, 2.3, 2, 1.8, 2.4),
            modelBox(7.6, 11.5, -2.4, 2.4, 3, 4.8),
            modelBox(-6.5, 19.9, -5, 13, 1.4, 10),
            modelBox(-5, 19.9, -6.5, 10, 1.4, 13),
            modelBox(-5.7, 20.8, -4.4, 11.4, 1, 8.8),
            modelBox(-4.4, 20.8, -5.7, 8.8, 1, 11.4),
            modelBox(-4, 21.6, -4, 8, 1.6, 8),
            modelBox(-2.8, 23, -2.8, 5.6, 1.2, 5.6),
            modelBox(-1.9, 24, -1.9, 3.8, 1, 3.8),
            modelBox(-0.75, 24.5, -0.75, 1.5, 3, 1.5),
            modelBox(-0.9, 27, -0.9, 1.8, 2.2, 1.8),
            modelBox(-2.1, 26.95, -0.6, 1.2, 3.3, 1.2),
            modelBox(0.9, 26.95, -0.6, 1.2, 3.3, 1.2),
            modelBox(-0.5, 29, -0.5, 1, 2, 1)
    ).optimize();

    /**
     * Same rotations as the other variant, so both tables share the north, east, south, west
     * order.
     */
    private static final VoxelShape QINGTONG_EAST_SHAPE = rotateHorizontal(QINGTONG_YINHUO_DING_SHAPE, Direction.EAST);
    private static final VoxelShape QINGTONG_SOUTH_SHAPE = rotateHorizontal(QINGTONG_YINHUO_DING_SHAPE, Direction.SOUTH);
    private static final VoxelShape QINGTONG_WEST_SHAPE = rotateHorizontal(QINGTONG_YINHUO_DING_SHAPE, Direction.WEST);

    /**
     * Static fields initialise in textual order, so these tables must stay below the rotated
     * shapes they read; placed above them, they would be built from null. Each table is indexed
     * [direction][scale - 1].
     */
    private static final VoxelShape[][] CU_TIE_SHAPES = createScaledVariants(
            CU_TIE_NORTH_SHAPE,
            CU_TIE_EAST_SHAPE,
            CU_TIE_SOUTH_SHAPE,
            CU_TIE_WEST_SHAPE
    );
    private static final VoxelShape[][] QINGTONG_SHAPES = createScaledVariants(
            QINGTONG_YINHUO_DING_SHAPE,
            QINGTONG_EAST_SHAPE,
            QINGTONG_SOUTH_SHAPE,
            QINGTONG_WEST_SHAPE
    );

    public DingBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Relies on createBlockStateDefinition having registered both FACING and SCALE; setting an
        // unregistered property here would throw.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(SCALE, MIN_SCALE));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is where the player looks, so the opposite turns the model's
        // north side toward the player. For example, a player looking south gets FACING NORTH.
        // SCALE keeps MIN_SCALE from the default state.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // A mirror is expressed as the rotation it implies for the current facing, so only FACING
        // changes.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Does not call super, so the state holds exactly these two properties.
        builder.add(FACING, SCALE);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Outline and collision share one lookup, so what the player can target matches what
        // blocks movement.
        return shapeFor(state);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state);
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DingBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // tryCycleScale gets the first chance; when it returns true the menu is not opened for
        // this click.
        if (tryCycleScale(state, level, pos, player)) {
            // sidedSuccess gives SUCCESS on the client, so the arm swings, and CONSUME on the
            // server.
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        openDingMenu(state, level, pos, player);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Same flow as useWithoutItem; the stack and hand are not read, so holding an item changes
        // nothing here.
        if (tryCycleScale(state, level, pos, player)) {
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        openDingMenu(state, level, pos, player);
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    private void openDingMenu(BlockState state, Level level, BlockPos pos, Player player) {
        // The client does nothing here; the menu is opened only for a server-side ServerPlayer.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            // openMenu takes a MenuProvider, so the repaired or existing DingBlockEntity serves as
            // the menu's provider.
            serverPlayer.openMenu(getOrRepairDingBlockEntity(level, pos, state));
            // The guidance event is recorded only after the menu request, and only on the server.
            DaoGuidanceSystem.record(serverPlayer, "open_ding");
        }
    }

    // Replaces a missing or wrong block entity at this position with a fresh one.
    private DingBlockEntity getOrRepairDingBlockEntity(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof DingBlockEntity ding) {
            return ding;
        }

        // Whatever block entity of another type sits here is removed before the fresh one is set.
        // setChanged marks the new entity so its data is saved.
        level.removeBlockEntity(pos);
        DingBlockEntity newDing = new DingBlockEntity(pos, state);
        level.setBlockEntity(newDing);
        newDing.setChanged();
        return newDing;
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null on the client, so ticking happens only on the server. The lambda is handed
        // back for any type T, which is why it checks the entity's class before forwarding.
        return level.isClientSide ? null : (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof DingBlockEntity ding) {
                DingBlockEntity.serverTick(tickLevel, pos, tickState, ding);
            }
        };
    }

    private static VoxelShape shapeFor(BlockState state) {
        // Any state that is not the QINGTONG_YINHUO_DING block falls back to the CU_TIE table.
        VoxelShape[][] variants = state.is(ModBlocks.QINGTONG_YINHUO_DING.get()) ? QINGTONG_SHAPES : CU_TIE_SHAPES;
        // Example: FACING EAST with SCALE 3 reads variants[1][2]. A SCALE outside 1..MAX_SCALE
        // would index past the array.
        return variants[directionIndex(state.getValue(FACING))][state.getValue(SCALE) - 1];
    }

    // Builds [direction][scale - 1] shapes; the two smallest scales use a simplified shape.
    private static VoxelShape[][] createScaledVariants(VoxelShape north, VoxelShape east, VoxelShape south, VoxelShape west) {
        // The order here must match directionIndex: 0 north, 1 east, 2 south, 3 west.
        VoxelShape[] directions = new VoxelShape[]{ north, east, south, west };
        VoxelShape[][] variants = new VoxelShape[directions.length][MAX_SCALE];

        for (int direction = 0; direction < directions.length; direction++) {
            for (int scale = MIN_SCALE; scale <= MAX_SCALE; scale++) {
                // Scale 1 keeps the rotated shape as is; larger scales come from
                // scaleShapeFromCenter. The result is then simplified whenever the scale is at or
                // below MAX_SIMPLIFIED_HITBOX_SCALE.
                VoxelShape detailedShape = scale == MIN_SCALE
                        ? directions[direction]
                        : scaleShapeFromCenter(directions[direction], scale);
                variants[direction][scale - 1] = scale <= MAX_SIMPLIFIED_HITBOX_SCALE
                        ? simplifyToModerateDetail(detailedShape)
                        : detailedShape;
            }
        }

        return variants;
    }

    private static int directionIndex(Direction facing) {
        // NORTH and any non-horizontal direction map to 0, the north slot.
        return switch (facing) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
    }

    private static VoxelShape rotateHorizontal(VoxelShape source, Direction facing) {
        // The source shapes are authored facing north, so no rotation is needed.
        if (facing == Direction.NORTH) {
            return source;
        }

        // A one-element array holds the running union because the lambda can only capture
        // effectively final locals.
        final VoxelShape[] rotated = new VoxelShape[]{ Shapes.empty() };
        source.forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> {
            VoxelShape box = switch (facing) {
                // A point at x = 0.5, z = 0 (the north edge) maps to x = 1, z = 0.5 (the east
                // edge). Using 1 - maxZ as the new minimum keeps min below max after the flip.
                case EAST -> Shapes.box(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX);
                case SOUTH -> Shapes.box(1 - maxX, minY, 1 - maxZ, 1 - minX, maxY, 1 - minZ);
                case WEST -> Shapes.box(minZ, minY, 1 - maxX, maxZ, maxY, 1 - minX);
                default -> Shapes.box(minX, minY, minZ, maxX, maxY, maxZ);
            };
            // Boxes are unioned one at a time; optimize runs once at the end instead of per box.
            rotated[0] = Shapes.or(rotated[0], box);
        });
        return rotated[0].optimize();
    }

    // Converts a model-space cuboid (centred origin, X mirrored) into block pixel coordinates.
    private static VoxelShape modelBox(double originX, double originY, double originZ, double sizeX, double sizeY, double sizeZ) {
        // Example: origin (-7.1, 0, -7.1) with size (4.2, 2, 4.2) gives X 10.9..15.1, Y 0..2, Z
        // 0.9..5.1 pixels. The X axis is flipped by subtracting from 8, while Z is only shifted by
        // 8.
        return box(8.0 - originX - sizeX, originY, 8.0 + originZ, 8.0 - originX, originY + sizeY, 8.0 + originZ + sizeZ);
    }
}
