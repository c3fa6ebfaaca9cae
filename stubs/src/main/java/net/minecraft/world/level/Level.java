// Minecraft stand-in: one dimension's blocks, block entities and entities. Particles, sounds and explosions are
// recorded for reading.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.*;

public abstract class Level implements BlockGetter {
  public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
  public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
  public final boolean isClientSide;
  private final ResourceKey<Level> dimension;
  private final GameRules gameRules;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
  private final List<BlockEntity> freshBlockEntities = new ArrayList<>();
  private final List<Entity> entities = new ArrayList<>();
  public final List<ParticleRecord> particles = new ArrayList<>();
  public final List<SoundEvent> sounds = new ArrayList<>();
  public final List<Explosion> explosions = new ArrayList<>();
  public record ParticleRecord(ParticleOptions type, Vec3 position, int count) { }
  protected Level(ResourceKey<Level> dimension, boolean isClientSide, GameRules gameRules) {
    this.dimension = dimension;
    this.isClientSide = isClientSide;
    this.gameRules = gameRules;
  }
  public ResourceKey<Level> dimension() { return dimension; }
  /**
   * Always null here, while a vanilla server level returns its server.
   */
  public MinecraftServer getServer() { return null; }
  public GameRules getGameRules() { return gameRules; }
  public DamageSources damageSources() { return new DamageSources(); }
  /**
   * Checks only the height range here, while vanilla asks whether the chunk is loaded.
   */
  public boolean hasChunkAt(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320; }
  /**
   * A fresh empty chunk on every call, unlike vanilla.
   */
  public LevelChunk getChunkAt(BlockPos pos) { return new LevelChunk(); }
  public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
  // A changed block is told of its removal, and an entity block gets its block entity.
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    // The flags are ignored here: there are no neighbour updates and no onPlace call, as there are
    // in vanilla.
    BlockState old = getBlockState(pos);
    if (!hasChunkAt(pos) || old.equals(state)) return false;
    if (state.isAir()) blocks.remove(pos);
    else blocks.put(pos, state);
    if (!old.is(state.getBlock())) old.onRemove(this, pos, state, false);
    if (blockEntities.containsKey(pos)) blockEntities.get(pos).setBlockState(state);
    else if (state.getBlock() instanceof EntityBlock block) {
      BlockEntity created = block.newBlockEntity(pos, state);
      if (created != null) setBlockEntity(created);
    }
    return true;
  }
  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
  // The block's loot, with its block entity, drops before the block goes.
  public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
    if (dropBlock && this instanceof ServerLevel level) Block.getDrops(getBlockState(pos), level, pos, getBlockEntity(pos)).forEach(drop -> addFreshEntity(new ItemEntity(this, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, drop)));
    return !getBlockState(pos).isAir() && setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
  }
  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
  // NeoForge calls onLoad at the start of the level's next tick, after a command has loaded its data.
  public void setBlockEntity(BlockEntity blockEntity) {
    removeBlockEntity(blockEntity.getBlockPos());
    blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    blockEntity.setLevel(this);
    freshBlockEntities.add(blockEntity);
  }
  public void removeBlockEntity(BlockPos pos) {
    // Drops the entry without calling setRemoved, unlike vanilla.
    blockEntities.remove(pos);
  }
  public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
  public List<Entity> getAllEntities() { return entities.stream().filter(e -> !e.isRemoved()).toList(); }
  public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
    return getAllEntities().stream().filter(e -> e != except && e.getBoundingBox().intersects(area) && filter.test(e)).toList();
  }
  public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    if (isClientSide) particles.add(new ParticleRecord(particle, new Vec3(x, y, z), 1));
  }
  public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
  /**
   * Only records the blast, while vanilla damages entities and breaks blocks.
   */
  public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
    Explosion explosion = new Explosion(source, new Vec3(x, y, z), radius, interaction);
    explosions.add(explosion);
    return explosion;
  }
  // The host hands the event to the entity's client copy; in the stand-in both sides share the entity.
  public void broadcastEntityEvent(Entity entity, byte event) { entity.handleEntityEvent(event); }
  public void tick() {
    freshBlockEntities.forEach(BlockEntity::onLoad);
    freshBlockEntities.clear();
    for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
      BlockState state = blockEntity.getBlockState();
      BlockEntityTicker<BlockEntity> ticker = state.getBlock() instanceof EntityBlock block ? block.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType()) : null;
      if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
    }
    for (Entity entity : getAllEntities()) {
      entity.tickCount++;
      entity.tick();
    }
  }
  public enum ExplosionInteraction { NONE, BLOCK }
}
