/*
 * Defines three Material color schemes, built once from ThemeColors, and a composable that wraps
 * content in MaterialTheme using the scheme that a ThemeMode selects plus the shared Typography.
 * Reading ThemeColors here initializes that class first, so the palettes see colors that are
 * already assigned. ApplyTheme follows the Compose restartable-function protocol: it records which
 * arguments changed, skips when none did, and registers a lambda that reruns it with the same
 * arguments.
 */
package ui.theme;

import app.graphics.Intrinsics;

import androidx.compose.material3.MaterialThemeKt;
import app.ui.FavoriteDao;
import androidx.compose.material3.ColorScheme;
import app.ui.tvcard.RestartGroupLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;

import com.brivetor.streamla.domain.model.ThemeMode;

import kotlin.NoWhenBranchMatchedException;

public abstract class AppTheme {

   public static final ColorScheme DARK_PALETTE;

   public static final ColorScheme LIGHT_PALETTE;

   public static final ColorScheme OLED_PALETTE;

   static {
      long indigo = ThemeColors.INDIGO;
      long indigoAccent = ThemeColors.INDIGO_ACCENT;
      long violet = ThemeColors.VIOLET;
      long deepBlack = ThemeColors.DEEP_BLACK;
      long darkSurface1 = ThemeColors.DARK_SURFACE_1;
      long darkSurface3 = ThemeColors.DARK_SURFACE_3;
      long offWhite = ThemeColors.OFF_WHITE;
      long grayLight = ThemeColors.GRAY_LIGHT;
      long white10 = ThemeColors.WHITE_10;
      long indigoDark = ThemeColors.INDIGO_DARK;
      // OLED_PALETTE below passes the same arguments except the eighth (0L there), the ninth,
      // eleventh and thirteenth, and the final int.
      DARK_PALETTE = FavoriteDao.buildDark(
         indigo,
         offWhite,
         indigoDark,
         offWhite,
         indigoAccent,
         offWhite,
         violet,
         offWhite,
         deepBlack,
         offWhite,
         darkSurface1,
         offWhite,
         darkSurface3,
         grayLight,
         indigo,
         white10,
         -68150896
      );
      long lightBackground = ThemeColors.LIGHT_BACKGROUND;
      long white = ThemeColors.WHITE;
      long lightGray = ThemeColors.LIGHT_GRAY;
      long nearBlack = ThemeColors.NEAR_BLACK;
      LIGHT_PALETTE = FavoriteDao.buildLight(
         indigo,
         nearBlack,
         indigoAccent,
         nearBlack,
         violet,
         lightBackground,
         nearBlack,
         white,
         nearBlack,
         lightGray,
         ThemeColors.DARK_GRAY,
         -516708
      );
      OLED_PALETTE = FavoriteDao.buildDark(
         indigo,
         offWhite,
         indigoDark,
         offWhite,
         indigoAccent,
         offWhite,
         violet,
         0L,
         ThemeColors.BLACK,
         offWhite,
         ThemeColors.OLED_SURFACE_1,
         offWhite,
         ThemeColors.OLED_SURFACE_2,
         grayLight,
         indigo,
         white10,
         -68149872
      );
   }

   public static final void ApplyTheme(ThemeMode mode, Function2 content, Composer composer, int changed, int defaults) {
      Intrinsics.checkNotNullParameter(content, "content");
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.startRestartGroup(-1406794919);
      int dirty;
      // When the caller's bits for mode (mask 6) or content (mask 48) are empty, the argument is
      // compared here: 4 or 32 marks it changed, and 2 or 16 marks it unchanged. A defaulted mode
      // gets 6 without any comparison. For example, the same mode and content give 2 | 16 = 18.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else {
         dirty = changed;
         if ((changed & 6) == 0) {
            dirty = changed;
            if (composerImpl.changed(mode)) {
               dirty = changed | 4;
            } else {
               dirty = changed | 2;
            }
         }
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else {
         if ((changed & 48) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
         }
      }

      // Mask 19 keeps bit 0 and both unchanged bits, so the body is skipped only when both
      // arguments look unchanged, bit 0 is clear and the composer is skipping. A defaulted mode
      // still counts, for example 6 | 16 = 22 and 22 & 19 = 18.
      if ((dirty & 19) == 18 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         ThemeMode resolvedMode;
         // With no supplied mode the scheme falls back to DARK; a null mode passed with the flag
         // clear throws NullPointerException at the switch.
         if ((defaults & 1) != 0) {
            resolvedMode = ThemeMode.DARK;
         } else {
            resolvedMode = mode;
         }

         ColorScheme palette;
         switch (resolvedMode) {
            case DARK:
               palette = DARK_PALETTE;
               break;
            case LIGHT:
               palette = LIGHT_PALETTE;
               break;
            case OLED:
               palette = OLED_PALETTE;
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }

         // Shifting dirty left by 6 moves content's bits 4-6 into MaterialTheme's fourth-argument
         // slot, bits 10-12 (mask 7168). 384 sets bits for the typography slot, and the trailing 2
         // marks the null second argument as defaulted.
         MaterialThemeKt.MaterialTheme(palette, null, Typography.typography, content, composerImpl, (dirty << 6 & 7168) | 384, 2);
         // The restart lambda then captures the resolved mode; on the skip path, mode stays as it
         // was passed.
         mode = resolvedMode;
      }

      // Lets the composable restart later with the same arguments
      ScopeUpdateScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new RestartGroupLambda(changed, defaults, 10, mode, content));
      }

   }
}
