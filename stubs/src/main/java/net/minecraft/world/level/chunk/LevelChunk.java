// Stand-in for Minecraft 1.21.1: a chunk; the stand-in keeps every chunk loaded.
package net.minecraft.world.level.chunk;

public final class LevelChunk {
    public final int x;
    public final int z;

    public LevelChunk(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
