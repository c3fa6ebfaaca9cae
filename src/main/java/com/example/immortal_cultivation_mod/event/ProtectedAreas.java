/*
 * Keeps locked boxes for one level in the level's saved data, one list for each name passed to
 * get. lock appends a box and marks the data dirty, so it is written at the next save. isLocked
 * tests a block by its centre. save and load use the same six coordinate keys per box, so the
 * boxes survive restarts.
 */
package com.example.immortal_cultivation_mod.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Boxes locked against breaking in one level, kept with the level's saved data. Each kind of
 * protected area keeps its own under its own name.
 */
final class ProtectedAreas extends SavedData {
    private final List<AABB> boxes = new ArrayList<>();

    static ProtectedAreas get(ServerLevel level, String dataName) {
        // The first request for a name loads its data from disk or builds it empty. Later requests
        // return the same instance.
        return level.getDataStorage().computeIfAbsent(new Factory<>(ProtectedAreas::new, ProtectedAreas::load), dataName);
    }

    private static ProtectedAreas load(CompoundTag tag, HolderLookup.Provider registries) {
        ProtectedAreas areas = new ProtectedAreas();
        // An absent "Boxes" list reads as empty, so a new save holds no locked areas.
        ListTag boxes = tag.getList("Boxes", Tag.TAG_COMPOUND);
        for (int i = 0; i < boxes.size(); i++) {
            CompoundTag box = boxes.getCompound(i);
            areas.boxes.add(new AABB(box.getDouble("MinX"), box.getDouble("MinY"), box.getDouble("MinZ"),
                    box.getDouble("MaxX"), box.getDouble("MaxY"), box.getDouble("MaxZ")));
        }
        return areas;
    }

    void lock(AABB box) {
        // Overlapping and repeated boxes are all kept; nothing is merged.
        boxes.add(box);
        setDirty();
    }

    boolean isLocked(BlockPos pos) {
        // A block counts only if its centre lies inside a box. A box from x 0 to 1.4 locks the
        // block at x 0 (centre 0.5) but not the one at x 1 (centre 1.5).
        Vec3 center = Vec3.atCenterOf(pos);
        return boxes.stream().anyMatch(box -> box.contains(center));
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (AABB box : boxes) {
            CompoundTag entry = new CompoundTag();
            entry.putDouble("MinX", box.minX);
            entry.putDouble("MinY", box.minY);
            entry.putDouble("MinZ", box.minZ);
            entry.putDouble("MaxX", box.maxX);
            entry.putDouble("MaxY", box.maxY);
            entry.putDouble("MaxZ", box.maxZ);
            list.add(entry);
        }
        tag.put("Boxes", list);
        return tag;
    }
}
