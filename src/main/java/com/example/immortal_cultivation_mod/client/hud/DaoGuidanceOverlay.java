/*
 * Draws the Dao guidance HUD layer: a top-left tracker for the current objective of the tracked
 * chapter, and a fading notice that is either a centred chapter-complete banner or a bottom strip
 * for hints and unlocks. All state is read from DaoGuidanceClient on every frame, so the layer
 * keeps none of its own. Chapter and objective definitions come from DaoGuidanceContent, and all
 * text comes from translation keys. render draws the tracker before the notice, so the notice
 * paints on top where the two meet.
 */
package com.example.immortal_cultivation_mod.client.hud;

import com.example.immortal_cultivation_mod.client.DaoGuidanceClient;
import com.example.immortal_cultivation_mod.client.ModKeyMappings;
import com.example.immortal_cultivation_mod.guidance.DaoGuidanceContent;
import com.example.immortal_cultivation_mod.network.DaoGuidancePayloads;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/** Small HUD tracker plus non-modal completion, hint and unlock notices. */
public final class DaoGuidanceOverlay implements LayeredDraw.Layer {
  public static final ResourceLocation HUD_ID = ResourceLocation.fromNamespaceAndPath(
		  "immortal_cultivation_mod", "dao_guidance");
  /**
   * Single shared instance; the private constructor stops any others being made.
   */
  public static final DaoGuidanceOverlay INSTANCE = new DaoGuidanceOverlay();

  private static final int WIDTH = 224;

  private DaoGuidanceOverlay() {}

  @Override
  public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
    Minecraft minecraft = Minecraft.getInstance();
    // Nothing is drawn without a player or while the player has hidden the GUI.
    if (minecraft.player == null || minecraft.options.hideGui) {
      return;
    }
    renderTracked(graphics, minecraft);
    renderNotice(graphics, minecraft);
  }

  private static void renderTracked(GuiGraphics graphics, Minecraft minecraft) {
    String chapterId = DaoGuidanceClient.trackedChapter();
    DaoGuidanceContent.Chapter chapter = DaoGuidanceContent.chapter(chapterId);
	  if (chapter == null) {
		  return;
	  }
    DaoGuidancePayloads.ChapterState state = DaoGuidanceClient.state(chapterId);
    // Hides the tracker until the chapter is discovered and after it is complete; the index check
    // also keeps the get below in range.
    if (!state.discovered() || state.complete() || state.objectiveIndex() >= chapter.objectives().size()) {
		return;
	}
    DaoGuidanceContent.Objective objective = chapter.objectives().get(state.objectiveIndex());
    int x = 10;
    int y = 34;
	boolean caveObjective = "find_enlightenment_pill".equals(objective.action());
    // A single-step objective that is not the cave search is 49 pixels tall; 61 adds a 12-pixel
    // row for the progress bar or the cave line. For example, target 1 gives 49 and target 5 gives
    // 61.
    int height = objective.target() <= 1 && !caveObjective ? 49 : 61;

    graphics.fill(x, y, x + WIDTH, y + height, 0xa0181e1b);
    graphics.renderOutline(x, y, WIDTH, height, 0xbbb9bc43);
    Component title = Component.translatable("hud.immortal_cultivation_mod.dao_guidance.title",
        Component.translatable(DaoGuidanceContent.chapterKey(chapterId, "name")));
    graphics.drawString(minecraft.font, title, x + 8, y + 7, 0xffe8d6a1, true);
    Component objectiveName = Component.translatable(DaoGuidanceContent.objectiveKey(
        chapterId, objective.id(), "name"));
    graphics.drawString(minecraft.font, objectiveName, x + 8, y + 22, 0xfff1ece0, true);
    if (objective.target() > 1) {
      // Clamped so the bar never runs past its track: target 8 with progress 10 draws as 8 of 8.
      int progress = Math.min(objective.target(), state.progress());
      int barX = x + 8;
      int barY = y + 36;
      int barWidth = WIDTH - 16;
      graphics.fill(barX, barY, barX + barWidth, barY + 7, 0xaa3239f4);
      // Multiplying before dividing keeps integer precision: with a 208-pixel track, 3 of 8 gives
      // 208 * 3 / 8 = 78 pixels.
      graphics.fill(barX, barY, barX + barWidth * progress / objective.target(), barY + 7, 0xdd668670);
      Component amount = Component.literal(progress + " / " + objective.target());
      // Right-aligned 8 pixels inside the box's right edge.
      graphics.drawString(minecraft.font, amount, x + WIDTH - 8 - minecraft.font.width(amount), y + 47,
          0xffd8d2c5, false);
    } else if (caveObjective) {
      graphics.drawString(minecraft.font, caveGuidance(minecraft), x + 8, y + 36, 0xffbbd6c5, false);
    }
    Component key = ModKeyMappings.OPEN_DAO_GUIDANCE.get().getTranslatedKeyMessage();
    Component open = Component.translatable("hud.immortal_cultivation_mod.dao_guidance.open", key);
    // Placed relative to height so the key prompt sits 11 pixels above the bottom in either box
    // size.
    graphics.drawString(minecraft.font, open, x + 8, y + height - 11, 0xffaaa497, false);
  }

  private static Component caveGuidance(Minecraft minecraft) {
    String prefix = "hud.immortal_cultivation_mod.dao_guidance.cave_";
    // Shows a searching text until a cave target is known.
    if (!DaoGuidanceClient.hasCaveTarget()) {
      return Component.translatable(prefix + "searching");
    }
    // The dimension is compared as a string; with no level or a different dimension, the player is
    // told to go to the overworld instead of being given a bearing.
    if (minecraft.level == null
        || !DaoGuidanceClient.caveTargetDimension().equals(minecraft.level.dimension().location().toString())) {
      return Component.translatable(prefix + "overworld");
    }
    return Component.translatable(prefix + "target",
        DaoGuidanceClient.caveTargetDirection(minecraft.player.getX(), minecraft.player.getZ()),
        DaoGuidanceClient.caveTargetDistance(minecraft.player.getX(), minecraft.player.getZ()));
  }

  private static void renderNotice(GuiGraphics graphics, Minecraft minecraft) {
    int ticks = DaoGuidanceClient.noticeTicks();
    if (ticks <= 0) {
		return;
	}
    String kind = DaoGuidanceClient.noticeKind();
    // Full strength while 20 or more ticks remain, then a linear fade: 10 ticks gives 0.5 and an
    // alpha of 110. The alpha is capped at 220, so the notice is never fully opaque.
    float fade = Mth.clamp(ticks / 20.0F, 0.0F, 1.0F);
    int alpha = Mth.clamp(Math.round(fade * 220.0F), 0, 220);
    if ("complete".equals(kind)) {
      String chapterId = DaoGuidanceClient.noticeId();
      int centerX = graphics.guiWidth() / 2;
      // The banner sits a quarter of the way down the screen, but never higher than 48 pixels.
      int y = Math.max(48, graphics.guiHeight() / 4);
      // Alpha is shifted into the top byte and ORed with the RGB value to form an ARGB colour; the
      // banner is 308 pixels wide.
      graphics.fill(centerX - 154, y - 9, centerX + 154, y + 44, (alpha << 24) | 0x172019);
      Component heading = Component.translatable("hud.immortal_cultivation_mod.dao_guidance.complete");
      graphics.drawCenteredString(minecraft.font, heading, centerX, y, (alpha << 24) | 0xf4d985);
      Component learned = Component.translatable("hud.immortal_cultivation_mod.dao_guidance.learned",
          Component.translatable(DaoGuidanceContent.chapterKey(chapterId, "name")));
      graphics.drawCenteredString(minecraft.font, learned, centerX, y + 17, (alpha << 24) | 0xf1ece0);
      String next = DaoGuidanceClient.noticeNextId();
      // The line naming the next chapter is drawn only when a next id is set.
      if (!next.isBlank()) {
        Component nextText = Component.translatable("hud.immortal_cultivation_mod.dao_guidance.next",
            Component.translatable(DaoGuidanceContent.chapterKey(next, "name")));
        graphics.drawCenteredString(minecraft.font, nextText, centerX, y + 30, (alpha << 24) | 0xc6c0b2);
      }
      return;
    }

    String id = DaoGuidanceClient.noticeId();
	  // Any kind other than "complete" or "hint" is treated as an unlock.
	  String messageKey = "guidance.immortal_cultivation_mod."
			  + ("hint".equals(kind) ? "hint." : "unlock.") + id;
    // Only the qi_insufficient hint passes the bound key name as an argument to its message.
    Component message = "hint".equals(kind) && "qi_insufficient".equals(id)
        ? Component.translatable(messageKey,
			  ModKeyMappings.OPEN_DAO_GUIDANCE.get().getTranslatedKeyMessage())
        : Component.translatable(messageKey);
    // Fits the strip to the text with 24 pixels of padding, up to 300 pixels.
    int width = Math.min(300, minecraft.font.width(message) + 24);
    int x = (graphics.guiWidth() - width) / 2;
    int y = graphics.guiHeight() - 78;
    graphics.fill(x, y, x + width, y + 27, (alpha << 24) | 0x172019);
    graphics.renderOutline(x, y, width, 27, (alpha << 24) | 0x9b7c43);
    graphics.drawCenteredString(minecraft.font, message, graphics.guiWidth() / 2, y + 9,
        (alpha << 24) | 0xf1ece0);
  }
}
