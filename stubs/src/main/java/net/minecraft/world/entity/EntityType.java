// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
  public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F, 1.62F);
  public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = new EntityType<>(null, 0.25F, 0.25F, 0.2F);
  private final EntityFactory<T> factory;
  private final float width;
  private final float height;
  private final float eyeHeight;
  private EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight) {
    this.factory = factory;
    this.width = width;
    this.height = height;
    this.eyeHeight = eyeHeight;
  }
  public T create(Level level) { return factory.create(this, level); }
  public float getWidth() { return width; }
  public float getHeight() { return height; }
  public float eyeHeight() { return eyeHeight; }
  public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
  public static final class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private float width = 0.6F;
    private float height = 1.8F;
    private Builder(EntityFactory<T> factory) { this.factory = factory; }
    /**
     * The category is dropped here.
     */
    public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
    public Builder<T> sized(float width, float height) {
      this.width = width;
      this.height = height;
      return this;
    }
    /**
     * Tracking range and update interval are ignored here.
     */
    public Builder<T> clientTrackingRange(int range) { return this; }
    public Builder<T> updateInterval(int interval) { return this; }
    public EntityType<T> build(String key) { return new EntityType<>(factory, width, height, height * 0.85F); }
  }
}
