package com.example.immortal_cultivation_mod.magicritual;

import static com.example.immortal_cultivation_mod.magicritual.center.MagicCenterTypeRegistry.*;
import static com.example.immortal_cultivation_mod.magicritual.center.TeleportCodeRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.block.ModBlocks;
import com.example.immortal_cultivation_mod.magicritual.block.custom.MagicCenterBlockEntity;
import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.Test;

public class TeleportCodesTest {
    // A saved centre as a chunk loads it: the block, then its block entity.
    public static MagicCenterBlockEntity place(Level level, BlockPos pos, String type, UUID id) {
        var state = ModBlocks.MAGIC_CENTER.get().defaultBlockState();
        level.setBlock(pos, state, 3);
        var center = new MagicCenterBlockEntity(pos, state);
        var tag = new CompoundTag();
        tag.putString("CenterType", type);
        tag.putUUID("CenterId", id);
        center.loadWithComponents(tag, RegistryAccess.EMPTY);
        level.setBlockEntity(center);
        return center;
    }

    @Test
    void teleportCodesFollowTheirCentres() {
        var server = StandInLauncher.start().server();
        var nether = server.getLevel(Level.NETHER);
        var id = UUID.fromString("123e4567-e89b-12d3-a456-426614174000");
        var code = "TP-123E4567-E89B12D3-A4564266-14174000";
        var other = UUID.randomUUID();
        var pos = new BlockPos(3, 70, -5);
        var newer = pos.above();
        place(nether, newer.above(), FORCEFIELD, other);
        assertNull(lookup(server, codeFor(other)));
        var center = place(nether, pos, TELEPORT, id);
        assertEquals(code, codeFor(id));
        assertEquals(pos, lookup(server, code.toLowerCase().replace("-", " -")).pos());
        // A save and restart keeps the codes.
        server.overworld().getDataStorage().save();
        server.overworld().getDataStorage().unloadAll();
        assertSame(center, resolve(server, id.toString()).center());

        // Breaking the old block spares a newer entry.
        place(nether, newer, TELEPORT, id);
        nether.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(newer, lookup(server, code).pos());
        // Swapped without onRemove: resolve drops the stale entry.
        place(nether, newer, TELEPORT, other);
        assertNull(resolve(server, code));
        assertNull(lookup(server, code));
        nether.setBlock(newer, Blocks.AIR.defaultBlockState(), 3);
        assertNull(lookup(server, other.toString()));
        assertNull(lookup(server, ""));
        assertNull(resolve(server, "TP-123E4567"));
    }
}
