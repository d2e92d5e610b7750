/*
 * Declares the app's colors as packed Compose color longs, each made once in the static block with
 * ColorKt.Color from a literal. Named aliases and getters return those same values. AppTheme reads
 * these fields to build its color schemes.
 */
package ui.theme;

import androidx.compose.ui.graphics.ColorKt;



import java.util.List;

public abstract class ThemeColors {

   public static final long DEEP_BLACK;

   public static final long DARK_SURFACE_1;

   public static final long DARK_SURFACE_2;

   public static final long DARK_SURFACE_3;

   public static final long DARK_SURFACE_4;

   public static final long WHITE_5;

   public static final long WHITE_8;

   public static final long WHITE_12;

   public static final long BLACK_80;

   public static final long BLACK_60;

   public static final long GRAPHITE_70;

   public static final long BLUSH_80;

   public static final long WHITE_10;

   public static final long INDIGO;

   public static final long INDIGO_LIGHT;

   public static final long INDIGO_ACCENT;

   public static final long VIOLET;

   public static final long GOLD;

   public static final long INDIGO_DARK;

   public static final long WHITE_6;

   public static final long WHITE_90;

   public static final long RED;

   public static final long RASPBERRY;

   public static final long VIOLET_ACCENT;

   public static final long CYAN;

   public static final long BLUE;

   public static final long CRIMSON;

   public static final long PURPLE;

   public static final long SKY_BLUE;

   public static final long OFF_WHITE;

   public static final long GRAY_LIGHT;

   public static final long GRAY;

   public static final long BRICK_RED;

   public static final long GREEN;

   public static final long AMBER;

   public static final long ROSE;

   public static final long YELLOW;

   /**
    * Ten colors at indices 0 to 9, in the order written where it is assigned.
    */
   public static final List ACCENT_PALETTE;

   public static final long LIGHT_BACKGROUND;

   public static final long WHITE;

   public static final long LIGHT_GRAY;

   public static final long NEAR_BLACK;

   public static final long DARK_GRAY;

   public static final long BLACK;

   public static final long OLED_SURFACE_1;

   public static final long OLED_SURFACE_2;

   static {
      // Every constant is assigned here exactly once. The aliases declared after this block,
      // textPrimary through panelBackground, read these fields, which works because Java runs
      // static initializers from top to bottom.
      DEEP_BLACK = ColorKt.Color(4278519050L);
      DARK_SURFACE_1 = ColorKt.Color(4279242775L);
      DARK_SURFACE_2 = ColorKt.Color(4279637535L);
      DARK_SURFACE_3 = ColorKt.Color(4279900708L);
      DARK_SURFACE_4 = ColorKt.Color(4280492847L);
      // Int literals select ColorKt.Color's int overload and L-suffixed ones its long overload;
      // any value too large for a Java int needs the L suffix.
      WHITE_5 = ColorKt.Color(234881023);
      WHITE_8 = ColorKt.Color(352321535);
      WHITE_12 = ColorKt.Color(536870911);
      BLACK_80 = ColorKt.Color(3422552064L);
      BLACK_60 = ColorKt.Color(2566914048L);
      GRAPHITE_70 = ColorKt.Color(3005095454L);
      ColorKt.Color(1495146014);
      BLUSH_80 = ColorKt.Color(3439323628L);
      ColorKt.Color(536870911);
      WHITE_10 = ColorKt.Color(452984831);
      ColorKt.Color(872415231);
      INDIGO = ColorKt.Color(4284704497L);
      INDIGO_LIGHT = ColorKt.Color(4286680312L);
      // Built from the same literal as INDIGO, so the two hold equal values; VIOLET_ACCENT
      // likewise equals VIOLET, and LIGHT_BACKGROUND equals OFF_WHITE.
      INDIGO_ACCENT = ColorKt.Color(4284704497L);
      VIOLET = ColorKt.Color(4287323382L);
      GOLD = ColorKt.Color(4292128567L);
      // Held in a local until CRIMSON is assigned further down.
      long crimson = ColorKt.Color(4287367952L);
      INDIGO_DARK = ColorKt.Color(4281413249L);
      WHITE_6 = ColorKt.Color(268435455);
      WHITE_90 = ColorKt.Color(3875536895L);
      RED = ColorKt.Color(4291040812L);
      RASPBERRY = ColorKt.Color(4290255710L);
      VIOLET_ACCENT = ColorKt.Color(4287323382L);
      CYAN = ColorKt.Color(4280472558L);
      BLUE = ColorKt.Color(4282090230L);
      CRIMSON = crimson;
      PURPLE = ColorKt.Color(4286331629L);
      SKY_BLUE = ColorKt.Color(4279150057L);
      // Also feeds the textPrimary alias and most of the alternating arguments of AppTheme's dark
      // and OLED schemes.
      OFF_WHITE = ColorKt.Color(4294309367L);
      GRAY_LIGHT = ColorKt.Color(4288322214L);
      GRAY = ColorKt.Color(4285229944L);
      BRICK_RED = ColorKt.Color(4290917934L);
      GREEN = ColorKt.Color(4281648985L);
      AMBER = ColorKt.Color(4294953984L);
      ROSE = ColorKt.Color(4293477728L);
      YELLOW = ColorKt.Color(4294958336L);
      // The first and third entries use the same literals as PURPLE and SKY_BLUE; the other eight
      // appear only here.
      ACCENT_PALETTE = ColorLists.colorList(new long[]{ColorKt.Color(4286331629L), ColorKt.Color(4292552567L), ColorKt.Color(4279150057L), ColorKt.Color(4278556265L), ColorKt.Color(4292441862L), ColorKt.Color(4283385573L), ColorKt.Color(4292617766L), ColorKt.Color(4278751666L), ColorKt.Color(4287837162L), ColorKt.Color(4279673674L)});
      LIGHT_BACKGROUND = ColorKt.Color(4294309367L);
      WHITE = ColorKt.Color(4294967295L);
      LIGHT_GRAY = ColorKt.Color(4293454061L);
      NEAR_BLACK = ColorKt.Color(4280098079L);
      DARK_GRAY = ColorKt.Color(4284703590L);
      BLACK = ColorKt.Color(4278190080L);
      OLED_SURFACE_1 = ColorKt.Color(4278848010L);
      OLED_SURFACE_2 = ColorKt.Color(4279505940L);
   }

   /** Text on the dark surfaces (theme.AppColors.TextPrimary). */
   public static final long textPrimary = OFF_WHITE;

   /** Secondary text (theme.AppColors.TextSecondary). */
   public static final long textSecondary = GRAY_LIGHT;

   /** Accent of titles, keys and progress (theme.AppColors.Accent). */
   public static final long accent = INDIGO;

   /** Selected chips and sections (theme.AppColors.Highlight). */
   public static final long highlight = INDIGO_LIGHT;

   /** Card surface (theme.AppColors.CardBackground). */
   public static final long cardBackground = DARK_SURFACE_2;

   /** Error text (theme.AppColors.Error). */
   public static final long error = RED;

   /** Background of a focused row (theme.AppColors.FocusBorder). */
   public static final long focusBorder = INDIGO;

   /** Side panel background (theme.AppColors.panelBackground). */
   public static final long panelBackground = DARK_SURFACE_1;

   /** Dialog container (theme.AppColors.menuBackground). */
   public static final long dialogBackground() {
      return DARK_SURFACE_3;
   }

   /** Screen background (the dark colour scheme's background). */
   public static final long screenBackground() {
      return DEEP_BLACK;
   }

   /**
    * The getters below return the static fields unchanged, giving method access alongside the
    * public fields.
    */
   public static final long getIndigo() {
      return INDIGO;
   }

   public static final long getDarkSurface2() {
      return DARK_SURFACE_2;
   }

   public static final long getDeepBlack() {
      return DEEP_BLACK;
   }

   public static final long getDarkSurface1() {
      return DARK_SURFACE_1;
   }

   public static final long getOffWhite() {
      return OFF_WHITE;
   }

   public static final long getGrayLight() {
      return GRAY_LIGHT;
   }

   public static final long getGray() {
      return GRAY;
   }
}
