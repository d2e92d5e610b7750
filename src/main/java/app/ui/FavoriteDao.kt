/*
 * Builds Material3 dark and light colour schemes from colours packed into Long values, through
 * static methods that Java theme code calls. Each builder starts from the library's default scheme
 * and copies it. Each role it takes is replaced by the given colour unless that role's bit in
 * defaults is set, in which case the default stays. The bit numbers follow a role's position in
 * the library's scheme parameter list, not the argument's position here, so they skip the roles
 * these builders don't take. Those roles always keep the library values.
 */
package app.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The colour-scheme builders AppTheme calls with packed colour longs: each colour is given by
 * position, and a set bit of [defaults] (the darkColorScheme/lightColorScheme parameter order) keeps
 * the library default for that role.
 */
object FavoriteDao {
    /**
     * If bit b of defaults is set, the role keeps its default. Otherwise the Long's bits, read as
     * unsigned, become Color's packed value. For example, defaults = 0b11 keeps primary and
     * onPrimary (bits 0 and 1) at the library values and uses the given Longs for every other
     * role.
     */
    private fun pick(value: Long, defaults: Int, bit: Int, default: Color): Color =
        if (defaults and (1 shl bit) != 0) default else Color(value.toULong())

    /** darkColorScheme(primary, onPrimary, primaryContainer, onPrimaryContainer, secondary, onSecondary, tertiary, onTertiary, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, outline). */
    @JvmStatic
    fun buildDark(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, secondary: Long,
        onSecondary: Long, tertiary: Long, onTertiary: Long, background: Long, onBackground: Long, surface: Long,
        onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, surfaceTint: Long, outline: Long, defaults: Int,
    ): ColorScheme {
        // The base scheme supplies every role not passed here and every role whose bit is set.
        val base = darkColorScheme()
        // copy keeps all roles not named, such as the error and inverse colours, at their default
        // values.
        return base.copy(
            primary = pick(primary, defaults, 0, base.primary),
            onPrimary = pick(onPrimary, defaults, 1, base.onPrimary),
            primaryContainer = pick(primaryContainer, defaults, 2, base.primaryContainer),
            onPrimaryContainer = pick(onPrimaryContainer, defaults, 3, base.onPrimaryContainer),
            secondary = pick(secondary, defaults, 5, base.secondary),
            onSecondary = pick(onSecondary, defaults, 6, base.onSecondary),
            tertiary = pick(tertiary, defaults, 9, base.tertiary),
            onTertiary = pick(onTertiary, defaults, 10, base.onTertiary),
            background = pick(background, defaults, 13, base.background),
            onBackground = pick(onBackground, defaults, 14, base.onBackground),
            surface = pick(surface, defaults, 15, base.surface),
            onSurface = pick(onSurface, defaults, 16, base.onSurface),
            surfaceVariant = pick(surfaceVariant, defaults, 17, base.surfaceVariant),
            onSurfaceVariant = pick(onSurfaceVariant, defaults, 18, base.onSurfaceVariant),
            surfaceTint = pick(surfaceTint, defaults, 19, base.surfaceTint),
            outline = pick(outline, defaults, 26, base.outline),
        )
    }

    /** lightColorScheme(primary, onPrimary, secondary, onSecondary, tertiary, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant). */
    @JvmStatic
    fun buildLight(
        primary: Long, onPrimary: Long, secondary: Long, onSecondary: Long, tertiary: Long, background: Long,
        onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, defaults: Int,
    ): ColorScheme {
        // The light builder uses the same bit numbers as the dark one, so bits 2, 3, 10, 19 and 26
        // have no effect here.
        val base = lightColorScheme()
        return base.copy(
            primary = pick(primary, defaults, 0, base.primary),
            onPrimary = pick(onPrimary, defaults, 1, base.onPrimary),
            secondary = pick(secondary, defaults, 5, base.secondary),
            onSecondary = pick(onSecondary, defaults, 6, base.onSecondary),
            tertiary = pick(tertiary, defaults, 9, base.tertiary),
            background = pick(background, defaults, 13, base.background),
            onBackground = pick(onBackground, defaults, 14, base.onBackground),
            surface = pick(surface, defaults, 15, base.surface),
            onSurface = pick(onSurface, defaults, 16, base.onSurface),
            surfaceVariant = pick(surfaceVariant, defaults, 17, base.surfaceVariant),
            onSurfaceVariant = pick(onSurfaceVariant, defaults, 18, base.onSurfaceVariant),
        )
    }
}
