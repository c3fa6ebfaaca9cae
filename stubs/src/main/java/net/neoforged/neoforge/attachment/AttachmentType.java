// NeoForge stand-in.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
  private final Supplier<T> defaultValue;
  private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
  public T create() { return defaultValue.get(); }
  public static <S extends INBTSerializable<?>> Builder<S> serializable(Supplier<S> defaultValue) { return new Builder<>(defaultValue); }
  public record Builder<T>(Supplier<T> defaultValue) {
    /**
     * Records nothing here, while NeoForge marks the attachment to be copied onto the player after
     * death.
     */
    public Builder<T> copyOnDeath() { return this; }
    public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
  }
}
