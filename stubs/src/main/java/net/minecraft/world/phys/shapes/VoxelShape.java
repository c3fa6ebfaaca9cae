// Stand-in for Minecraft 1.21.1: a shape kept as the list of its boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public void forAllBoxes(Shapes.DoubleLineConsumer action) {
        boxes.forEach(box -> action.consume(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
    }

    public AABB bounds() {
        if (isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        forAllBoxes((x1, y1, z1, x2, y2, z2) -> {
            b[0] = Math.min(b[0], x1);
            b[1] = Math.min(b[1], y1);
            b[2] = Math.min(b[2], z1);
            b[3] = Math.max(b[3], x2);
            b[4] = Math.max(b[4], y2);
            b[5] = Math.max(b[5], z2);
        });
        return new AABB(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    /** The stand-in drops repeated boxes only; the real optimiser may merge more. */
    public VoxelShape optimize() {
        return new VoxelShape(boxes.stream().distinct().toList());
    }
}
