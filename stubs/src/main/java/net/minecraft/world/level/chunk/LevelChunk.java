// Minecraft stand-in: every chunk is loaded.
package net.minecraft.world.level.chunk;

public final class LevelChunk { }