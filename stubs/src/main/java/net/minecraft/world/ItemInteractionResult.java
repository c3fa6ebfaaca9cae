// Minecraft stand-in.
package net.minecraft.world;

public enum ItemInteractionResult {
  /**
   * Minecraft also has partial and skip-default results.
   */
  SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION, FAIL;
  public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
  public static ItemInteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
