// Minecraft stand-in: a shape kept as the list of its boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> toAabbs) {
  public boolean isEmpty() { return toAabbs.isEmpty(); }
  public void forAllBoxes(Shapes.DoubleLineConsumer action) { toAabbs.forEach(b -> action.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ)); }
  public AABB bounds() {
    return toAabbs.stream().reduce((a, b) -> new AABB(Math.min(a.minX, b.minX), Math.min(a.minY, b.minY), Math.min(a.minZ, b.minZ),
        Math.max(a.maxX, b.maxX), Math.max(a.maxY, b.maxY), Math.max(a.maxZ, b.maxZ))).orElseThrow();
  }
  // The stand-in drops repeated boxes only; the real optimiser may merge more.
  public VoxelShape optimize() { return new VoxelShape(toAabbs.stream().distinct().toList()); }
}