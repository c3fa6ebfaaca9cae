/*
 * Exercises the scalable rock blocks, and the dings and stele that share their SCALE property, in
 * a game started fresh for each test. It covers the debug-eye key that makes a shift-click cycle a
 * block's scale, drop counts, outline and collision shapes per facing and scale, placing and using
 * a ding, the stele's spell teaching, and the poses the block entity renderer records. The helpers
 * at the bottom build states and entities at one fixed position and send clicks through the
 * player's game mode, so each test acts as a player would rather than calling the blocks directly.
 */
package com.example.immortal_cultivation_mod.block;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.client.*;
import com.example.immortal_cultivation_mod.client.renderer.*;
import com.example.immortal_cultivation_mod.guidance.*;
import com.example.immortal_cultivation_mod.item.*;
import com.example.immortal_cultivation_mod.network.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.loading.StandInLauncher;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class GeoRockBlocksTest {
    /**
     * Shared spot for every test; entity and shape also build their states here.
     */
    BlockPos pos = new BlockPos(2, 64, 0);
    /**
     * A field initializer, so JUnit's default per-method instances give each test its own game.
     */
    StandInLauncher.Game game = StandInLauncher.start();
    Block rock = ModBlocks.BISUI_STONE.get(), cuTie = ModBlocks.CU_TIE_XIAODING.get(),
            bronze = ModBlocks.QINGTONG_YINHUO_DING.get(), stele = ModBlocks.DUNWU_STELE.get();
    /**
     * pose reads the matrices this renderer collects in renderedPoses.
     */
    GeoRockBlockRenderer r = new GeoRockBlockRenderer(new BlockEntityRendererProvider.Context());

    @Test
    void debugEyeCyclesScale() {
        // Shift stays held for every click; before the debug eye is on, a click leaves the scale
        // at 1.
        game.player().setShiftKeyDown(true);
        for (int i = 0; i < 3; i++) {
            game.level().setBlock(pos.offset(i, 0, 0), List.of(rock, cuTie, stele).get(i).defaultBlockState(), 3);
            assertEquals(1, clickScale(pos.offset(i, 0, 0)));
        }
        pressDebugEye();
        // Fifteen clicks, five on each block in the order rock, ding, stele; click i returns (i +
        // 1) % 5 + 1, so each block goes 2, 3, 4, 5 and wraps back to 1.
        for (int i = 0; i < 15; i++) assertEquals((i + 1) % 5 + 1, clickScale(pos.offset(i / 5, 0, 0)));
        // The last chat message reports the wrapped scale.
        assertEquals("Scale: 1", last());
        // A second press turns the eye off, so a click on the scale-1 rock no longer raises it to
        // 2.
        pressDebugEye();
        assertEquals(1, clickScale(pos));
    }

    @Test
    void listedRocksMultiplyDrops() {
        var l = game.level();
        for (int i = 0; i < 3; i++) {
            // Three breaks at one spot: a rock at scale 3 with drops, a ding at scale 3 with
            // drops, then a rock with i < 2 false, so nothing drops.
            l.setBlock(pos, state(i == 1 ? cuTie : rock, NORTH, 3), 3);
            l.destroyBlock(pos, i < 2, game.player());
        }
        // The items on the ground, after the player.
        assertEquals("[3 " + rock.asItem() + ", 1 " + cuTie.asItem() + "]", "" + l.getAllEntities().stream().skip(1).map(e -> ((ItemEntity) e).getItem()).toList());
    }

    @Test
    void shapesFollowFacingAndScale() {
        // At scale 3 the rock's box is 2.25 wide, centred on the block's middle at 0.5 (0.5 ±
        // 1.125), and 1.875 high.
        assertEquals(new AABB(-0.625, 0, -0.625, 1.625, 1.875, 1.625), shape(rock, NORTH, 3).bounds());
        // Facing east the scale-1 ding reaches x = 1; facing west (two lines down) it reaches x =
        // 0, the same 0.875-wide footprint mirrored.
        assertEquals(new AABB(0.125, 0, 0.125, 1, 0.875, 0.875), shape(cuTie, EAST, 1).bounds());
        // At scale 2 facing south the box is 1.5 wide in x and 1.75 deep in z, reaching further
        // toward +z (to 1.5) than toward -z (to -0.25).
        assertEquals(new AABB(-0.25, 0, -0.25, 1.25, 1.75, 1.5), shape(cuTie, SOUTH, 2).bounds());
        assertEquals(new AABB(0, 0, 0.125, 0.875, 0.875, 0.875), shape(cuTie, WEST, 1).bounds());
        // The bronze ding's shape is a union of boxes whose count grows with scale, passing 12 at
        // scale 3.
        assertTrue(shape(bronze, EAST, 2).toAabbs().size() <= 12);
        assertTrue(shape(bronze, EAST, 3).toAabbs().size() > 12);
        // A quarter turn from north to east carries the stele's min x over to min z.
        assertEquals(shape(stele, NORTH, 1).bounds().minX, shape(stele, EAST, 1).bounds().minZ);
        // At scale 3 all four facings must give four different shapes.
        assertEquals(4, List.of(NORTH, EAST, SOUTH, WEST).stream().map(f -> shape(stele, f, 3)).distinct().count());
    }

    @Test
    void dingFacesPlacerOpensMenuAndForges() {
        var p = game.player();
        // Yaw 270 looks east in Minecraft, so a ding facing WEST is turned back toward the player.
        p.setYRot(270);
        p.getInventory().items.set(0, new ItemStack(cuTie));
        // Clicking the top of the block below, with the ding in hand, places the ding at pos.
        click(pos.relative(DOWN));
        assertEquals(WEST, game.level().getBlockState(pos).getValue(DingBlock.FACING));
        // The chapter must be discovered first; opening the ding then completes its objective, as
        // the client's guidance state shows.
        DaoGuidanceSystem.discover(p, "ding_refining");
        click(pos);
        assertTrue(DaoGuidanceClient.state("ding_refining").complete());
        // The ding is left without its block entity; the click that follows must still lead to a
        // usable menu.
        game.level().removeBlockEntity(pos);
        click(pos); // repairs the block entity
        var s = p.containerMenu.slots;
        var needle = new ItemStack(ModItems.FLYING_NEEDLE.get());
        // Slot 0 holds the item to forge and slot 1 the material.
        s.get(0).set(needle);
        s.get(1).set(new ItemStack(ModBlocks.MOXUAN_IRON.get(), 2));
        // After FORGE_TICKS one of the two iron is used up, and the needle's damage on a base of
        // 10 becomes 11.
        game.tick(DingBlockEntity.FORGE_TICKS);
        assertEquals(1, s.get(1).getItem().getCount());
        assertEquals(11, ForgingSystem.adjustWeaponDamage(needle, null, 10), 1e-4);
    }

    @Test
    void steleTeachesItsSpellOnce() {
        game.level().setBlock(pos, stele.defaultBlockState(), 3);
        // Four inscriptions in turn: none, a spell the player knows, one above their level, and a
        // namespaced id with a leading space and capitals that still starts Spirit Seal; the extra
        // click below lands while that is being learnt.
        for (String id : List.of("", "fireball", "blast_wind", " Immortal_Cultivation_Mod:Spirit_Seal")) {
            var t = new CompoundTag();
            t.putString("SpellId", id);
            // Sets the stele's SpellId as block entity data, the way a block with data would be
            // loaded.
            game.level().getBlockEntity(pos).loadWithComponents(t, RegistryAccess.EMPTY);
            click(pos);
        }
        click(pos);
        // Starting the Spirit Seal lesson sends no message, so there are four messages for five
        // clicks.
        assertEquals(List.of("The stele bears no inscription", "You already know Fireball", "Requires cultivation level 1",
                "You are still comprehending another inscription"), game.player().messages.stream().map(m -> m.getString()).toList());
        game.tick(ModPayloads.LEARNING_TICKS);
        assertEquals("You comprehended Spirit Seal", last());
        // Once learnt, the spell cannot be taught a second time.
        click(pos);
        assertEquals("You already know Spirit Seal", last());
    }

    @Test
    void rendererPosesEachModel() {
        // Each call gives the x and z translation, yaw in degrees and uniform size of the single
        // pose recorded for an east-facing block at that scale. The rock turns 0 degrees where the
        // dings turn 270, and the stele at scale 3 is drawn at 4.5.
        pose(rock, 3, 2, -1, 0, 3);
        pose(cuTie, 1, 1, 1, 270, 1);
        pose(bronze, 3, 0.5F, 0.5F, 270, 3);
        pose(stele, 3, -1.75F, -1.75F, 90, 4.5F);
        // For a rock at scale 3 at (2, 64, 0) the render box spans six blocks on each axis: x -0.5
        // to 5.5, y 64 to 70, z -2.5 to 3.5.
        assertEquals(new AABB(-0.5, 64, -2.5, 5.5, 70, 3.5), r.getRenderBoundingBox(entity(rock, 3)));
    }

    void pose(Block b, int scale, float x, float z, float deg, float size) {
        // Renders once, then compares the first recorded pose with translation, Y rotation, then
        // scale, within 1e-5. remove(0) leaves the list empty for the next call.
        r.render(entity(b, scale), 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0, 0);
        var m = new Matrix4f().translation(x, 0, z).rotateY((float) Math.toRadians(deg)).scale(size);
        assertTrue(m.equals(r.renderedPoses.remove(0), 1e-5F));
    }

    GeoRockBlockEntity entity(Block b, int scale) {
        // Builds the block entity straight from the block for an east-facing state, without
        // placing it in the level.
        return (GeoRockBlockEntity) ((EntityBlock) b).newBlockEntity(pos, state(b, EAST, scale));
    }

    BlockState state(Block b, Direction f, int scale) {
        var s = b.defaultBlockState().setValue(GeoRockBlock.SCALE, scale);
        // Only states with DingBlock.FACING take the facing; other blocks keep their default and
        // ignore f.
        return s.hasProperty(DingBlock.FACING) ? s.setValue(DingBlock.FACING, f) : s;
    }

    net.minecraft.world.phys.shapes.VoxelShape shape(Block b, Direction f, int scale) {
        var s = state(b, f, scale);
        // The outline and the collision shape must agree for every state tested.
        assertEquals(s.getShape(game.level(), pos), s.getCollisionShape(game.level(), pos));
        return s.getShape(game.level(), pos);
    }

    void click(BlockPos pos) {
        var p = game.player();
        // A right-click on the top face at the block's centre, made with the main hand.
        p.gameMode.useItemOn(p, game.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), UP, pos, false));
    }

    int clickScale(BlockPos pos) {
        click(pos);
        return game.level().getBlockState(pos).getValue(GeoRockBlock.SCALE);
    }

    void pressDebugEye() {
        KeyMapping.click(ModKeyMappings.TOGGLE_DEBUG_EYE.get().getKey());
        // A tick lets the client act on the press.
        game.tick(1);
    }

    String last() {
        var m = game.player().messages;
        return m.get(m.size() - 1).getString();
    }
}
