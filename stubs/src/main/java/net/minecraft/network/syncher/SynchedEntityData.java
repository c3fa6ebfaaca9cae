// Stand-in for Minecraft 1.21.1: an entity's synced fields; the stand-in shares entities, so none are declared.
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
    }
}
