/*
 * Declares two per-player attachment types and the NBT-serializable classes behind them. One holds
 * known spell ids and a cultivation level; the other maps guidance chapter ids to ChapterState
 * records. Both types are built with copyOnDeath, so the data survives respawn. Each class writes
 * its whole contents to a CompoundTag and rebuilds itself from one by clearing first, so a load
 * replaces the data rather than merging with it.
 */
package com.example.immortal_cultivation_mod.attachment;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.network.DaoGuidancePayloads;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Per-player data, saved with the player and kept on death. */
public final class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, ImmortalCultivationMod.MOD_ID);

    /**
     * The supplier builds a fresh CultivationData through its no-arg constructor whenever a player
     * first needs the attachment, so a new player starts with no spells and level zero.
     */
    public static final Supplier<AttachmentType<CultivationData>> CULTIVATION = ATTACHMENT_TYPES.register("cultivation",
            () -> AttachmentType.serializable(CultivationData::new).copyOnDeath().build());
    public static final Supplier<AttachmentType<GuidanceStates>> DAO_GUIDANCE = ATTACHMENT_TYPES.register("dao_guidance",
            () -> AttachmentType.serializable(GuidanceStates::new).copyOnDeath().build());

    private ModAttachments() {
    }

    /**
     * getData creates and attaches the default data when the player has none yet, so callers never
     * get null here.
     */
    public static CultivationData getData(Player player) {
        return player.getData(CULTIVATION);
    }

    public static final class CultivationData implements INBTSerializable<CompoundTag> {
        private final Set<String> knownSpells = new LinkedHashSet<>();
        private int cultivationLevel;

        /**
         * Hands out the live set, not a copy: adding to it changes what is saved. The
         * LinkedHashSet keeps insertion order and drops duplicate ids.
         */
        public Set<String> knownSpells() {
            return knownSpells;
        }

        public int cultivationLevel() {
            return cultivationLevel;
        }

        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider provider) {
            CompoundTag tag = new CompoundTag();
            ListTag spells = new ListTag();
            // Spells are written in set order, so they are read back in the same order on load.
            knownSpells.forEach(spell -> spells.add(StringTag.valueOf(spell)));
            tag.put("KnownSpells", spells);
            tag.putInt("CultivationLevel", cultivationLevel);
            return tag;
        }

        @Override
        public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
            knownSpells.clear();
            // Asking for TAG_STRING means a missing key, or a list of another element type, yields
            // an empty list and an empty set; getInt likewise gives 0 when CultivationLevel is
            // absent.
            ListTag spells = tag.getList("KnownSpells", Tag.TAG_STRING);
            for (int i = 0; i < spells.size(); i++) {
                knownSpells.add(spells.getString(i));
            }
            cultivationLevel = tag.getInt("CultivationLevel");
        }
    }

    /** The player's state in each guidance chapter, by chapter id. */
    public static final class GuidanceStates implements INBTSerializable<CompoundTag> {
        /**
         * Insertion-ordered map of chapter id to state; the getter returns this live map, so edits
         * made through it are what gets saved.
         */
        private final Map<String, DaoGuidancePayloads.ChapterState> states = new LinkedHashMap<>();

        public Map<String, DaoGuidancePayloads.ChapterState> states() {
            return states;
        }

        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider provider) {
            CompoundTag tag = new CompoundTag();
            // Each chapter becomes a sub-compound keyed by its id; for example, a chapter on
            // objective 2 with progress 5 is stored as {Discovered, Complete, Objective: 2,
            // Progress: 5}.
            states.forEach((chapter, state) -> {
                CompoundTag entry = new CompoundTag();
                entry.putBoolean("Discovered", state.discovered());
                entry.putBoolean("Complete", state.complete());
                entry.putInt("Objective", state.objectiveIndex());
                entry.putInt("Progress", state.progress());
                tag.put(chapter, entry);
            });
            return tag;
        }

        @Override
        public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
            states.clear();
            // Entries are rebuilt in whatever order getAllKeys gives, which may differ from the
            // saved order; any missing field in an entry reads as false or 0.
            for (String chapter : tag.getAllKeys()) {
                CompoundTag entry = tag.getCompound(chapter);
                states.put(chapter, new DaoGuidancePayloads.ChapterState(entry.getBoolean("Discovered"),
                        entry.getBoolean("Complete"), entry.getInt("Objective"), entry.getInt("Progress")));
            }
        }
    }
}
