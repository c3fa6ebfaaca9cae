// Stand-in for Minecraft 1.21.1: a literal or translatable text.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for a literal. */
    public String key() {
        return key;
    }

    public Object[] args() {
        return args;
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        try {
            return String.format(Language.getInstance().getOrDefault(key), shown);
        } catch (java.util.IllegalFormatException badFormat) {
            return key;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
