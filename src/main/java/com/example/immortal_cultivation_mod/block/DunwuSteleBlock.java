/*
 * Defines a stele block that keeps the rock block's scale property and scale cycling, and adds a
 * horizontal facing. Its hitbox is built once when the class loads, from a list of model boxes.
 * That shape is turned into the other three horizontal directions and then into five scale
 * variants for each direction, so a shape query is a plain array lookup. Using the block without
 * sneaking reads the spell id stored in its block entity. After checking that the spell exists, is
 * not already known and suits the player's cultivation level, it asks the network layer to start
 * learning it.
 */
package com.example.immortal_cultivation_mod.block;

import com.example.immortal_cultivation_mod.attachment.ModAttachments;
import com.example.immortal_cultivation_mod.network.ModPayloads;
import com.example.immortal_cultivation_mod.spell.ModSpells;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DunwuSteleBlock extends GeoRockBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Static fields are set up in the order they are written, so the north shape must exist before
     * the rotated shapes and the variant table built from it.
     */
    private static final VoxelShape NORTH_SHAPE = createNorthShape();
    private static final VoxelShape EAST_SHAPE = rotateHorizontal(NORTH_SHAPE, Direction.EAST);
    private static final VoxelShape SOUTH_SHAPE = rotateHorizontal(NORTH_SHAPE, Direction.SOUTH);
    private static final VoxelShape WEST_SHAPE = rotateHorizontal(NORTH_SHAPE, Direction.WEST);
    /**
     * Row order 0 north, 1 east, 2 south, 3 west must match the index chosen in shapeFor; each row
     * holds five variants indexed by scale minus one.
     */
    private static final VoxelShape[][] SCALED_SHAPES = {
            createScaledVariants(NORTH_SHAPE),
            createScaledVariants(EAST_SHAPE),
            createScaledVariants(SOUTH_SHAPE),
            createScaledVariants(WEST_SHAPE)
    };

    public DunwuSteleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both properties are set here because this replaces the parent's default state; a new
        // stele faces north at the smallest scale.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(SCALE, MIN_SCALE));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces opposite to the direction the placing player looks, so the stele's front turns
        // toward them; starting from the default state keeps the scale at the minimum.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // A mirror is turned into the rotation it implies for the current facing, so only FACING
        // changes and SCALE is kept.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent call adds SCALE; without it the constructor's setValue on SCALE would fail
        // because the property would not exist on this block.
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Reads the per-facing table instead of the parent's generated shapes, so outline and
        // collision both follow the rotated stele.
        return shapeFor(state.getValue(FACING), state.getValue(SCALE));
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state.getValue(FACING), state.getValue(SCALE));
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hitResult
    ) {
        // A sneaking click goes to scale cycling first; on the client this branch is taken
        // whenever the player sneaks, because the debug check only runs on the server.
        if (tryCycleScale(state, level, pos, player)) {
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        // All learning checks run on the server; the client only reports success.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.CONSUME;
        }
        if (!(level.getBlockEntity(pos) instanceof GeoRockBlockEntity stele)) {
            return InteractionResult.CONSUME;
        }
        // The id is normalised once and that same form is used for the lookup, the known-spell
        // check and the learning request.
        String spellId = ModSpells.normalizeId(stele.steleSpellId());
        ModSpells.SpellDef spell = ModSpells.get(spellId);
        // A missing or unknown spell id counts as an empty stele.
        if (spell == null) {
            serverPlayer.displayClientMessage(Component.translatable("message.immortal_cultivation_mod.dunwu_stele.empty"), true);
            return InteractionResult.CONSUME;
        }
        ModAttachments.CultivationData data = ModAttachments.getData(serverPlayer);
        if (data.knownSpells().contains(spellId) || ModSpells.isInnateKnown(spellId, data)) {
            serverPlayer.displayClientMessage(Component.translatable(
                    "message.immortal_cultivation_mod.dunwu_stele.already_learned",
                    spell.name()
            ), true);
            return InteractionResult.CONSUME;
        }
        if (!ModSpells.meetsRequirement(data.cultivationLevel(), spell)) {
            serverPlayer.displayClientMessage(
                    Component.translatable("message.immortal_cultivation_mod.spell_requirement", spell.requiredLevel()),
                    true
            );
            return InteractionResult.CONSUME;
        }
        // A false return means learning could not start, which is shown as busy; the click is
        // consumed either way.
        if (!ModPayloads.beginDunwuSteleLearning(serverPlayer, spellId)) {
            serverPlayer.displayClientMessage(Component.translatable("message.immortal_cultivation_mod.dunwu_stele.busy"), true);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * FACING only holds horizontal values, so the default branch stands for north; scale runs 1 to
     * 5, giving column 0 to 4. Example: south at scale 3 reads SCALED_SHAPES[2][2].
     */
    private static VoxelShape shapeFor(Direction facing, int scale) {
        int direction = switch (facing) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        return SCALED_SHAPES[direction][scale - 1];
    }

    private static VoxelShape createNorthShape() {
        // The union is optimised once so later rotation and scaling walk over merged boxes.
        return Shapes.or(
                modelBox(0.5, 0.0, 1.5, 15.0, 2.2, 13.0),
                modelBox(1.4, 2.1, 2.4, 13.2, 1.1, 11.2),

                modelBox(2.25, 3.2, 3.25, 11.5, 1.1, 9.5),
                modelBox(1.9, 2.8, 4.2, 2.4, 1.6, 2.4),
                modelBox(11.5, 2.8, 4.2, 2.5, 1.5, 2.2),
                modelBox(2.45, 2.8, 9.65, 2.1, 1.5, 2.3),
                modelBox(11.05, 2.8, 9.8, 2.5, 1.3, 2.0),
                modelBox(1.5, 1.75, 6.55, 1.5, 1.2, 2.3),
                modelBox(13.1, 1.75, 7.7, 1.4, 1.2, 2.0),

                modelBox(4.2, 4.0, 6.0, 7.6, 13.0, 4.0),
                modelBox(3.55, 4.7, 5.875, 1.7, 11.2, 4.25),
                modelBox(10.825, 4.8, 5.9, 1.55, 10.6, 4.2),
                modelBox(4.45, 15.4, 6.05, 7.1, 2.4, 3.9),
                modelBox(5.075, 17.65, 6.175, 5.55, 1.8, 3.65),
                modelBox(6.15, 19.325, 6.3, 3.8, 1.35, 3.4),
                modelBox(4.55, 17.025, 6.6, 1.2, 1.65, 2.0),
                modelBox(10.275, 17.475, 7.55, 1.35, 1.35, 1.8),
                modelBox(6.5, 20.35, 6.725, 1.8, 1.0, 2.55),

                modelBox(3.35, 13.2, 6.4, 1.0, 1.7, 1.5),
                modelBox(3.4, 9.475, 8.9, 1.0, 2.05, 1.7),
                modelBox(3.45, 5.55, 6.4, 1.1, 1.4, 1.6),
                modelBox(11.5, 13.75, 8.2, 1.0, 1.6, 1.5),
                modelBox(11.5, 9.35, 6.075, 1.0, 1.8, 1.65),
                modelBox(11.4, 5.675, 9.025, 1.0, 1.35, 1.55)
        ).optimize();
    }

    /**
     * Example: the first base box, origin (0.5, 0, 1.5) with size (15, 2.2, 13), becomes x -3.25
     * to 19.25, y 0 to 3.3 and z -1.75 to 17.75 in block pixels, so the shape reaches past the
     * unit block on every horizontal side. The X bounds swap places because mirroring turns the
     * far edge into the near one.
     */
    private static VoxelShape modelBox(
            double originX,
            double originY,
            double originZ,
            double sizeX,
            double sizeY,
            double sizeZ
    ) {
        // Converts model pixels to block pixels at 1.5x, mirroring the X axis and shifting Z by -4.
        return Block.box(
                20.0 - 1.5 * (originX + sizeX),
                1.5 * originY,
                -4.0 + 1.5 * originZ,
                20.0 - 1.5 * originX,
                1.5 * (originY + sizeY),
                -4.0 + 1.5 * (originZ + sizeZ)
        );
    }

    /**
     * Turns each box about the block centre in unit coordinates and leaves Y untouched; north
     * comes back as is. Example for east: a box with x 0 to 0.25 and z 0 to 1 becomes x 0 to 1 and
     * z 0.75 to 1.
     */
    private static VoxelShape rotateHorizontal(VoxelShape source, Direction facing) {
        if (facing == Direction.NORTH) return source;
        // A one-element array lets the lambda replace the growing union, since locals captured by
        // a lambda must be effectively final.
        VoxelShape[] rotated = {Shapes.empty()};
        source.forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> {
            VoxelShape box = switch (facing) {
                case EAST -> Shapes.box(minZ, minY, 1.0 - maxX, maxZ, maxY, 1.0 - minX);
                case SOUTH -> Shapes.box(1.0 - maxX, minY, 1.0 - maxZ, 1.0 - minX, maxY, 1.0 - minZ);
                case WEST -> Shapes.box(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX);
                default -> Shapes.box(minX, minY, minZ, maxX, maxY, maxZ);
            };
            rotated[0] = Shapes.or(rotated[0], box);
        });
        return rotated[0].optimize();
    }
}
