// Minecraft stand-in: a block's properties; its first state takes each property's first value.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
  private final S any;
  private StateDefinition(S any) { this.any = any; }
  public S any() { return any; }
  public static final class Builder<O, S> {
    private final O owner;
    private final Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
    public Builder(O owner) { this.owner = owner; }
    public Builder<O, S> add(Property<?>... properties) {
      for (Property<?> property : properties) {
        // Checks for duplicates by property object rather than by name as vanilla does, and skips
        // vanilla's other checks, such as requiring at least two values.
        if (first.put(property, property.getPossibleValues().get(0)) != null) throw new IllegalArgumentException(owner + " has duplicate property " + property);
      }
      return this;
    }
    public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(factory.apply(owner, first)); }
  }
}
