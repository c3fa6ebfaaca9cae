/*
 * Tests TeleportCodeRegistry, which maps teleport-type magic centres to codes and ids that can be
 * looked up from the server. place, used by other tests as well, puts a centre of a given type and
 * id into a level. The test places a centre in the Nether and finds it by code and by id,
 * including after the overworld's saved data is written and dropped. It then moves, reassigns and
 * removes centres to see which entries lookup and resolve keep.
 */
package com.example.immortal_cultivation_mod.magicritual;

import static com.example.immortal_cultivation_mod.magicritual.center.MagicCenterTypeRegistry.*;
import static com.example.immortal_cultivation_mod.magicritual.center.TeleportCodeRegistry.*;
import static net.neoforged.fml.loading.StandInLauncher.start;
import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.block.ModBlocks;
import com.example.immortal_cultivation_mod.magicritual.block.custom.MagicCenterBlockEntity;
import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

public class TeleportCodesTest {
    // As /setblock with data: the block, then its data, then a tick.
    public static MagicCenterBlockEntity place(Level level, BlockPos p, String type, UUID id) {
        level.setBlock(p, ModBlocks.MAGIC_CENTER.get().defaultBlockState(), 3);
        // Assumes the magic centre block creates a MagicCenterBlockEntity at p.
        var c = (MagicCenterBlockEntity) level.getBlockEntity(p);
        var t = new CompoundTag();
        t.putString("CenterType", type);
        t.putUUID("CenterId", id);
        c.loadWithComponents(t, RegistryAccess.EMPTY);
        level.tick();
        return c;
    }

    @Test
    void codesFollowTheirCentres() {
        var sv = start().server();
        var n = sv.getLevel(Level.NETHER);
        var id = UUID.fromString("a-b-c-d-e");
        // TP- followed by the id's 32 hex digits in upper case, split into four groups of eight:
        // a-b-c-d-e parses to 0000000a-000b-000c-000d-00000000000e.
        var code = "TP-0000000A-000B000C-000D0000-0000000E";
        var o = new UUID(0, 1);
        var p = new BlockPos(3, 70, -5);
        var q = p.above();
        var c = place(n, p, TELEPORT, id);
        // The lookup also accepts lower case and spaces before the dashes.
        assertEquals(p, lookup(sv, code.toLowerCase().replace("-", " -")).pos());
        var d = sv.overworld().getDataStorage();
        d.save();
        d.unloadAll();
        // After the data storage is saved and unloaded, resolving the id's plain string still
        // returns the very block entity c.
        assertSame(c, resolve(sv, id.toString()).center());
        // A newer entry outlives the old.
        place(n, q, TELEPORT, id);
        // Breaking the old block at p leaves the newer entry at q in place.
        n.destroyBlock(p, false, null);
        assertEquals(q, lookup(sv, code).pos());
        // Swapped without onRemove.
        place(n, q, TELEPORT, o);
        // q now holds a centre with another id, so the old code finds nothing.
        assertNull(resolve(sv, code));
        assertNull(lookup(sv, code));
        n.destroyBlock(q, false, null);
        place(n, q, FORCEFIELD, o); // gets no code
        assertNull(lookup(sv, o.toString()));
        // A malformed short code resolves to null.
        assertNull(resolve(sv, "TP-1"));
    }
}
