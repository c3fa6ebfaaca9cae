package com.example.immortal_cultivation_mod.block;

import static com.example.immortal_cultivation_mod.block.ModBlocks.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.attachment.*;
import com.example.immortal_cultivation_mod.client.*;
import com.example.immortal_cultivation_mod.client.renderer.*;
import com.example.immortal_cultivation_mod.guidance.*;
import com.example.immortal_cultivation_mod.item.*;
import com.example.immortal_cultivation_mod.network.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.fml.loading.StandInLauncher;
import org.joml.Matrix4f;
import org.junit.jupiter.api.*;

class GeoRockBlocksTest {
    private static final BlockPos POS = new BlockPos(2, 64, 0);
    private StandInLauncher.Game game;

    @BeforeEach
    void start() {
        game = StandInLauncher.start();
    }

    @Test
    void debugEyeLetsASneakingClickCycleTheScale() {
        var blocks = List.of(BISUI_STONE.get(), CU_TIE_XIAODING.get(), DUNWU_STELE.get());
        game.player().setShiftKeyDown(true);
        for (int i = 0; i < 3; i++) {
            game.level().setBlock(POS.offset(i, 0, 0), blocks.get(i).defaultBlockState(), 3);
            assertEquals(1, clickScale(POS.offset(i, 0, 0)));
        }
        pressDebugEye();
        for (int i = 0; i < 15; i++) {
            assertEquals((i + 1) % 5 + 1, clickScale(POS.offset(i / 5, 0, 0)));
        }
        assertEquals("Scale: 1", lastMessage());
        pressDebugEye();
        assertEquals(1, clickScale(POS));
    }

    @Test
    void onlyListedRocksMultiplyTheirDrops() {
        for (Block block : List.of(BISUI_STONE.get(), CU_TIE_XIAODING.get())) {
            assertEquals(List.of((block instanceof DingBlock ? 1 : 3) + " " + block.asItem()),
                    Block.getDrops(state(block, NORTH, 3), game.level(), POS, null).stream().map(Object::toString).toList());
        }
    }

    @Test
    void shapesFollowFacingAndScale() {
        Block rock = BISUI_STONE.get(), cuTie = CU_TIE_XIAODING.get(), bronze = QINGTONG_YINHUO_DING.get(), stele = DUNWU_STELE.get();
        // X and Z grow about the cell centre, Y from the floor.
        assertEquals(new AABB(-0.625, 0, -0.625, 1.625, 1.875, 1.625), shape(rock, NORTH, 3).bounds());
        // The spout is on the facing side.
        assertEquals(new AABB(0.125, 0, 0.125, 1, 0.875, 0.875), shape(cuTie, EAST, 1).bounds());
        assertEquals(new AABB(-0.25, 0, -0.25, 1.25, 1.75, 1.5), shape(cuTie, SOUTH, 2).bounds());
        assertEquals(new AABB(0, 0, 0.125, 0.875, 0.875, 0.875), shape(cuTie, WEST, 1).bounds());
        // The bronze ding's own table, cut to 12 boxes up to scale 2.
        assertTrue(shape(bronze, EAST, 2).toAabbs().size() <= 12);
        assertTrue(shape(bronze, EAST, 3).toAabbs().size() > 12);
        // The stele is wider than deep; each facing has its own row.
        AABB north = shape(stele, NORTH, 1).bounds(), east = shape(stele, EAST, 1).bounds();
        assertEquals(-3.25 / 16, north.minX);
        assertEquals(north.minX, east.minZ);
        assertEquals(north.minZ, east.minX);
        assertEquals(4, List.of(NORTH, EAST, SOUTH, WEST).stream().map(f -> shape(stele, f, 3)).distinct().count());
    }

    @Test
    void dingFacesItsPlacerOpensItsMenuAndForges() {
        var player = game.player();
        player.setYRot(270);
        player.getInventory().items.set(0, new ItemStack(CU_TIE_XIAODING.get()));
        click(POS.offset(0, -1, 0));
        assertEquals(WEST, game.level().getBlockState(POS).getValue(DingBlock.FACING));
        DaoGuidanceSystem.discover(player, "ding_refining");
        click(POS);
        assertEquals(9 + 36, player.containerMenu.slots.size());
        assertTrue(DaoGuidanceClient.state("ding_refining").complete());

        game.level().removeBlockEntity(POS);
        click(POS); // the forging below needs the new block entity in the level
        var slots = player.containerMenu.slots;
        var needle = new ItemStack(ModItems.FLYING_NEEDLE.get());
        slots.get(0).set(needle);
        slots.get(1).set(new ItemStack(MOXUAN_IRON.get(), 2));
        game.tick(DingBlockEntity.FORGE_TICKS);
        assertEquals(1, slots.get(1).getItem().getCount());
        assertEquals(11.0F, ForgingSystem.adjustWeaponDamage(needle, null, 10.0F), 1e-4);
    }

    @Test
    void steleTeachesItsSpellOnce() {
        var player = game.player();
        game.level().setBlock(POS, DUNWU_STELE.get().defaultBlockState(), 3);
        for (String id : List.of("", "fireball", "blast_wind", " Immortal_Cultivation_Mod:Spirit_Seal")) {
            CompoundTag tag = new CompoundTag();
            tag.putString("SpellId", id);
            game.level().getBlockEntity(POS).loadWithComponents(tag, RegistryAccess.EMPTY);
            click(POS);
        }
        click(POS);
        assertEquals(List.of("The stele bears no inscription", "You already know Fireball", "Requires cultivation level 1",
                "You are still comprehending another inscription"), player.messages.stream().map(m -> m.getString()).toList());
        game.tick(ModPayloads.LEARNING_TICKS);
        assertTrue(ModAttachments.getData(player).knownSpells().contains("spirit_seal"));
        assertEquals("You comprehended Spirit Seal", lastMessage());
        click(POS);
        assertEquals("You already know Spirit Seal", lastMessage());
    }

    @Test
    void rendererPlacesScalesAndTurnsEachModel() {
        var renderer = new GeoRockBlockRenderer(new BlockEntityRendererProvider.Context());
        // Model-kit models sit half a scaled block off centre.
        assertPose(renderer, BISUI_STONE.get(), 3, 2, -1, 0, 3);
        assertPose(renderer, CU_TIE_XIAODING.get(), 1, 1, 1, 270, 1);
        assertPose(renderer, QINGTONG_YINHUO_DING.get(), 3, 0.5F, 0.5F, 270, 3);
        // The stele is drawn 1.5 times larger and turns the other way.
        assertPose(renderer, DUNWU_STELE.get(), 3, -1.75F, -1.75F, 90, 4.5F);
        assertEquals(new AABB(1.5, 64, -0.5, 3.5, 66, 1.5), renderer.getRenderBoundingBox(entity(DUNWU_STELE.get(), 1)));
        assertEquals(new AABB(-0.5, 64, -2.5, 5.5, 70, 3.5), renderer.getRenderBoundingBox(entity(BISUI_STONE.get(), 3)));
    }

    private void assertPose(GeoRockBlockRenderer renderer, Block block, int scale, float x, float z, float degrees, float size) {
        renderer.render(entity(block, scale), 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0, 0);
        var expected = new Matrix4f().translation(x, 0, z).rotateY((float) Math.toRadians(degrees)).scale(size);
        assertTrue(expected.equals(renderer.renderedPoses.remove(0), 1e-5F), "" + block + scale);
    }

    private GeoRockBlockEntity entity(Block block, int scale) {
        return (GeoRockBlockEntity) ((EntityBlock) block).newBlockEntity(POS, state(block, EAST, scale));
    }

    private static BlockState state(Block block, Direction facing, int scale) {
        BlockState state = block.defaultBlockState().setValue(GeoRockBlock.SCALE, scale);
        return state.hasProperty(DingBlock.FACING) ? state.setValue(DingBlock.FACING, facing) : state;
    }

    private VoxelShape shape(Block block, Direction facing, int scale) {
        BlockState state = state(block, facing, scale);
        assertEquals(state.getShape(game.level(), POS), state.getCollisionShape(game.level(), POS));
        return state.getShape(game.level(), POS);
    }

    private void click(BlockPos pos) {
        var player = game.player();
        player.gameMode.useItemOn(player, game.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), UP, pos, false));
    }

    private int clickScale(BlockPos pos) {
        click(pos);
        return game.level().getBlockState(pos).getValue(GeoRockBlock.SCALE);
    }

    private void pressDebugEye() {
        KeyMapping.click(ModKeyMappings.TOGGLE_DEBUG_EYE.get().getKey());
        game.tick(1);
    }

    private String lastMessage() {
        var messages = game.player().messages;
        return messages.get(messages.size() - 1).getString();
    }
}
