// Stand-in for Minecraft 1.21.1: the kind of a slot click.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
