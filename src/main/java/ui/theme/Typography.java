/*
 * Builds a single Material 3 Typography once at class load, and AppTheme passes it to
 * MaterialTheme. Thirteen of its fifteen styles come from TextStyles.textStyle, each given a
 * FontStyleHolder weight and values from NavigationDestinations.sp and spOf. The other two are
 * read from a default Typography.
 */
package ui.theme;


import units.NavigationDestinations;



/**
 * Never instantiated: it is abstract and holds only this static field.
 */
public abstract class Typography {

   /**
    * Arguments fill the constructor's slots in Material 3 order: displayLarge, displayMedium,
    * displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium,
    * titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall. So the two
    * default styles land in displaySmall and headlineSmall. For example, bodyLarge gets the
    * size-15 NORMAL style, while titleMedium gets the size-15 MEDIUM one. Each custom style
    * repeats the same first and last arguments, and adding or dropping an argument shifts every
    * later style into the wrong slot.
    */
   public static final androidx.compose.material3.Typography typography = new androidx.compose.material3.Typography(
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(48),
         FontStyleHolder.BOLD,
         NavigationDestinations.spOf((double)-0.5F),
         NavigationDestinations.sp(52),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(36),
         FontStyleHolder.BOLD,
         NavigationDestinations.spOf((double)-0.25F),
         NavigationDestinations.sp(40),
         16646009
      ),
      // Material's own style stands in this slot.
      new androidx.compose.material3.Typography().getDisplaySmall(),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(28),
         FontStyleHolder.BOLD,
         NavigationDestinations.spOf((double)-0.25F),
         NavigationDestinations.sp(34),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(22),
         FontStyleHolder.SEMI_BOLD,
         NavigationDestinations.sp(0),
         NavigationDestinations.sp(28),
         16646009
      ),
      // Material's own style stands in this slot.
      new androidx.compose.material3.Typography().getHeadlineSmall(),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(18),
         FontStyleHolder.SEMI_BOLD,
         NavigationDestinations.sp(0),
         NavigationDestinations.sp(24),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(15),
         FontStyleHolder.MEDIUM,
         NavigationDestinations.spOf(0.1),
         NavigationDestinations.sp(20),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(13),
         FontStyleHolder.MEDIUM,
         NavigationDestinations.spOf(0.1),
         NavigationDestinations.sp(18),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(15),
         FontStyleHolder.NORMAL,
         NavigationDestinations.sp(0),
         NavigationDestinations.sp(22),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(13),
         FontStyleHolder.NORMAL,
         NavigationDestinations.sp(0),
         NavigationDestinations.sp(18),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(11),
         FontStyleHolder.NORMAL,
         NavigationDestinations.sp(0),
         NavigationDestinations.sp(16),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(13),
         FontStyleHolder.SEMI_BOLD,
         NavigationDestinations.spOf((double)0.5F),
         NavigationDestinations.sp(18),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(11),
         FontStyleHolder.MEDIUM,
         NavigationDestinations.spOf((double)0.5F),
         NavigationDestinations.sp(16),
         16646009
      ),
      TextStyles.textStyle(
         0L,
         NavigationDestinations.sp(10),
         FontStyleHolder.MEDIUM,
         NavigationDestinations.spOf((double)0.5F),
         NavigationDestinations.sp(14),
         16646009
      )
   );
}
