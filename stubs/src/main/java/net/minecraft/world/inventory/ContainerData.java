// Minecraft stand-in.
package net.minecraft.world.inventory;

/**
 * Lacks vanilla's getCount.
 */
public interface ContainerData {
  int get(int index);
  void set(int index, int value);
}
