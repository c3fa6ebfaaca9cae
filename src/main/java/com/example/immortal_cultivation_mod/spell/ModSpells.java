package com.example.immortal_cultivation_mod.spell;

import com.example.immortal_cultivation_mod.ImmortalCultivationMod;
import com.example.immortal_cultivation_mod.attachment.ModAttachments;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/** The spells a player can learn. They are the three attacks of the fireball talisman. */
public final class ModSpells {
    private static final Map<String, SpellDef> SPELLS = new LinkedHashMap<>();

    static {
        add("fireball", 0, true);
        add("spirit_seal", 0, false);
        add("blast_wind", 1, false);
    }

    private ModSpells() {
    }

    public record SpellDef(String id, Component name, int requiredLevel, boolean innate) {
    }

    private static void add(String id, int requiredLevel, boolean innate) {
        SPELLS.put(id, new SpellDef(id, Component.translatable("spell." + ImmortalCultivationMod.MOD_ID + "." + id), requiredLevel, innate));
    }

    /**
     * Trims, lowers the case and drops the mod's namespace, so " Immortal_Cultivation_Mod:Fireball "
     * reads as "fireball"; null reads as "".
     */
    public static String normalizeId(@Nullable String id) {
        if (id == null) {
            return "";
        }
        String normalized = id.trim().toLowerCase(Locale.ROOT);
        String namespace = ImmortalCultivationMod.MOD_ID + ":";
        return normalized.startsWith(namespace) ? normalized.substring(namespace.length()) : normalized;
    }

    @Nullable
    public static SpellDef get(String id) {
        return SPELLS.get(normalizeId(id));
    }

    /** Innate spells are known from the start, whatever the player has learned. */
    public static boolean isInnateKnown(String id, ModAttachments.CultivationData data) {
        SpellDef spell = get(id);
        return spell != null && spell.innate();
    }

    public static boolean meetsRequirement(int cultivationLevel, SpellDef spell) {
        return cultivationLevel >= spell.requiredLevel();
    }
}
