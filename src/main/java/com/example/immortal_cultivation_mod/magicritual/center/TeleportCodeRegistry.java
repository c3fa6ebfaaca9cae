/*
 * Keeps one server-wide table that maps teleport codes to the dimension, position, id and label of
 * teleport-type magic centers, stored as saved data so it survives restarts. Block entities call
 * register and unregister as they appear or go away. Lookups first turn raw player input into the
 * canonical "TP-" form. resolve loads the target chunk and checks that the block entity there
 * still matches. It drops stale entries and re-registers live ones so their label stays current.
 */
package com.example.immortal_cultivation_mod.magicritual.center;

import com.example.immortal_cultivation_mod.magicritual.block.custom.MagicCenterBlockEntity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

public final class TeleportCodeRegistry extends SavedData {
    private static final String DATA_NAME = "immortal_cultivation_teleport_codes";
    private static final Factory<TeleportCodeRegistry> FACTORY =
            new Factory<>(TeleportCodeRegistry::new, TeleportCodeRegistry::load);
    private static final String PREFIX = "TP-";
    /**
     * Thirty-two hex digits are a UUID with its dashes removed, and normalize accepts exactly this
     * many.
     */
    private static final int HEX_LENGTH = 32;

    private final Map<String, TargetRef> targets = new HashMap<>();

    private static TeleportCodeRegistry get(MinecraftServer server) {
        // Always reads the overworld's data storage, so callers in every dimension share one
        // instance, created empty on first use.
        return server.overworld().getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    private static TeleportCodeRegistry load(CompoundTag tag, HolderLookup.Provider registries) {
        TeleportCodeRegistry registry = new TeleportCodeRegistry();
        // Type id 10 is the compound tag, so list elements of any other type are not read.
        ListTag entries = tag.getList("Entries", 10);
        for (int i = 0; i < entries.size(); i++) {
            CompoundTag entry = entries.getCompound(i);
            String code = normalize(entry.getString("Code"));
            ResourceLocation dimension = ResourceLocation.tryParse(entry.getString("Dimension"));
            // Malformed entries are skipped silently, not rejected. A missing Label still loads,
            // as an empty string.
            if (!isValid(code) || dimension == null || !entry.contains("Pos", Tag.TAG_LONG) || !entry.hasUUID("CenterId")) {
                continue;
            }
            registry.targets.put(code, new TargetRef(
                    dimension,
                    BlockPos.of(entry.getLong("Pos")),
                    entry.getUUID("CenterId"),
                    entry.getString("Label")
            ));
        }
        return registry;
    }

    public static String codeFor(UUID centerId) {
        // Example: UUID 123e4567-e89b-12d3-a456-426614174000 gives hex
        // 123E4567E89B12D3A456426614174000, then TP-123E4567-E89B12D3-A4564266-14174000.
        String hex = centerId.toString().replace("-", "").toUpperCase(Locale.ROOT);
        return PREFIX
                + hex.substring(0, 8) + "-"
                + hex.substring(8, 16) + "-"
                + hex.substring(16, 24) + "-"
                + hex.substring(24, 32);
    }

    // Accepts either a plain UUID or a TP- code and returns the canonical TP- form, or "" if invalid.
    public static String normalize(String rawCode) {
        if (rawCode == null) {
            return "";
        }

        // Spaces are removed anywhere in the input, and lower case is accepted.
        String value = rawCode.trim().toUpperCase(Locale.ROOT).replace(" ", "");
        // A standard dashed UUID has its dashes dropped. Otherwise a TP- prefix is dropped along
        // with every dash after it, wherever those dashes sit.
        if (value.matches("[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}")) {
            value = value.replace("-", "");
        } else if (value.startsWith(PREFIX)) {
            value = value.substring(PREFIX.length()).replace("-", "");
        }
        // Input without a prefix passes only if it is already 32 bare hex digits. Anything else
        // yields the empty string.
        if (!value.matches("[0-9A-F]{" + HEX_LENGTH + "}")) {
            return "";
        }

        return PREFIX
                + value.substring(0, 8) + "-"
                + value.substring(8, 16) + "-"
                + value.substring(16, 24) + "-"
                + value.substring(24, 32);
    }

    public static boolean isValid(String code) {
        // Only canonical codes equal their own normalization, so a plain UUID is not valid here
        // even though it normalizes.
        return code != null && !code.isEmpty() && code.equals(normalize(code));
    }

    public static void register(MagicCenterBlockEntity center) {
        if (!(center.getLevel() instanceof ServerLevel serverLevel)
                || !MagicCenterTypeRegistry.TELEPORT.equals(center.getCenterTypeId())) {
            return;
        }

        String code = codeFor(center.getCenterId());
        TargetRef next = new TargetRef(
                serverLevel.dimension().location(),
                center.getBlockPos().immutable(),
                center.getCenterId(),
                center.getDisplayName().getString()
        );

        TeleportCodeRegistry registry = get(serverLevel.getServer());
        // Records compare by their components, so a renamed label or a moved position marks the
        // data dirty, while an identical re-registration does not.
        TargetRef previous = registry.targets.put(code, next);
        if (!next.equals(previous)) {
            registry.setDirty();
        }
    }

    public static void unregister(MagicCenterBlockEntity center) {
        if (!(center.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        String code = codeFor(center.getCenterId());
        TeleportCodeRegistry registry = get(serverLevel.getServer());
        TargetRef current = registry.targets.get(code);
        // The entry is removed only when it still points at this center's dimension and position.
        // A stale call therefore cannot erase an entry that now describes a different location.
        if (current == null
                || !current.centerId().equals(center.getCenterId())
                || !current.dimension().equals(serverLevel.dimension().location())
                || !current.pos().equals(center.getBlockPos())) {
            return;
        }

        registry.targets.remove(code);
        registry.setDirty();
    }

    public static @Nullable TargetRef lookup(MinecraftServer server, String rawCode) {
        String code = normalize(rawCode);
        if (code.isEmpty()) {
            return null;
        }
        return get(server).targets.get(code);
    }

    public static @Nullable ResolvedTarget resolve(MinecraftServer server, String rawCode) {
        String code = normalize(rawCode);
        if (code.isEmpty()) {
            return null;
        }

        TeleportCodeRegistry registry = get(server);
        TargetRef ref = registry.targets.get(code);
        if (ref == null) {
            return null;
        }

        ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, ref.dimension()));
        if (level == null) {
            return null;
        }

        // Loading the chunk first lets the block entity be read even when nobody is near the
        // target.
        level.getChunkAt(ref.pos());
        if (!(level.getBlockEntity(ref.pos()) instanceof MagicCenterBlockEntity center)
                || !MagicCenterTypeRegistry.TELEPORT.equals(center.getCenterTypeId())
                || !ref.centerId().equals(center.getCenterId())
                || !code.equals(codeFor(center.getCenterId()))) {
            // Removes the entry only if it still maps to the ref read above.
            if (registry.targets.remove(code, ref)) {
                registry.setDirty();
            }
            return null;
        }

        // Re-registering refreshes the stored label from the live block entity.
        register(center);
        return new ResolvedTarget(level, center);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag entries = new ListTag();
        // The HashMap gives no fixed iteration order, so entry order in the saved list can vary
        // between saves.
        targets.forEach((code, ref) -> {
            CompoundTag entry = new CompoundTag();
            entry.putString("Code", code);
            entry.putString("Dimension", ref.dimension().toString());
            entry.putLong("Pos", ref.pos().asLong());
            entry.putUUID("CenterId", ref.centerId());
            entry.putString("Label", ref.label());
            entries.add(entry);
        });
        tag.put("Entries", entries);
        return tag;
    }

    public record TargetRef(ResourceLocation dimension, BlockPos pos, UUID centerId, String label) {
    }

    public record ResolvedTarget(ServerLevel level, MagicCenterBlockEntity center) {
    }
}
