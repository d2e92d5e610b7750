/*
 * Defines each base colour once from a ThemeColors long and gives it many alias names, so every
 * alias holds the same Color as its base. Properties are set in the order they are declared, which
 * is why each alias comes after its base; one placed above it would read the field before it is
 * set.
 */
package theme

import androidx.compose.ui.graphics.Color
import ui.theme.ThemeColors

/**
 * The app's colour tokens for Compose code, named by their use. Each is one of the packed
 * palette colours of ThemeColors, so the two never drift apart. Kotlin files that spell the
 * tokens ThemeColors.x import this object under that name. Where callers spell one token in two
 * cases, the second spelling gets its own JVM getter name.
 */
object AppColors {
    /**
     * toULong keeps the long's bits unchanged, so the palette value becomes the Color's packed
     * value as it is.
     */
    val Accent = Color(ThemeColors.INDIGO.toULong())
    /**
     * Without the JvmName, accent and Accent would both compile to the getter getAccent and clash
     * on the JVM.
     */
    @get:JvmName("getAccentToken") val accent = Accent
    val accentColor = Accent
    /**
     * AccentColor and accentColor would otherwise both become getAccentColor.
     */
    @get:JvmName("getAccentColorUpper") val AccentColor = Accent
    val actionColor = Accent
    val buttonPrimary = Accent
    val folderAction = Accent
    val selected = Accent
    val FocusBorder = Accent
    val ProgressActive = Accent
    val colorN = Accent
    val colorE = Accent
    val AccentLight = Color(ThemeColors.INDIGO_LIGHT.toULong())
    val Highlight = AccentLight
    @get:JvmName("getHighlightToken") val highlight = AccentLight
    val reorderHighlight = AccentLight
    val pinIcon = AccentLight
    val accentSecondary = Color(ThemeColors.VIOLET.toULong())
    val kidsBadge = accentSecondary

    /**
     * Base for primary text; every alias down to avatarBorder repeats it.
     */
    val TextPrimary = Color(ThemeColors.OFF_WHITE.toULong())
    @get:JvmName("getTextPrimaryToken") val textPrimary = TextPrimary
    val primaryText = TextPrimary
    val menuText = TextPrimary
    val OnSurface = TextPrimary
    val focusedText = TextPrimary
    val bodyText = TextPrimary
    val dialogTextColor = TextPrimary
    val LabelText = TextPrimary
    val TextColor = TextPrimary
    val ChipLabelColor = TextPrimary
    val labelColor = TextPrimary
    val avatarBorder = TextPrimary
    /**
     * Base for secondary text, used e.g. for the backup summary's date line.
     */
    val TextSecondary = Color(ThemeColors.GRAY_LIGHT.toULong())
    @get:JvmName("getTextSecondaryToken") val textSecondary = TextSecondary
    val SecondaryText = TextSecondary
    @get:JvmName("getSecondaryTextToken") val secondaryText = TextSecondary
    val secondaryTextColor = TextSecondary
    val SectionTitleColor = TextSecondary
    val unfocusedText = TextSecondary
    val unselected = TextSecondary
    val iconTint = TextSecondary
    /**
     * Base for tertiary, hint and unwatched text.
     */
    val TextTertiary = Color(ThemeColors.GRAY.toULong())
    val TextMuted = TextTertiary
    @get:JvmName("getTextMutedToken") val textMuted = TextTertiary
    val mutedText = TextTertiary
    val hintText = TextTertiary
    val TextHint = TextTertiary
    val hintColor = TextTertiary
    val unwatchedColor = TextTertiary
    /**
     * One faint tone serves as inactive progress track, outline and card border.
     */
    val ProgressInactive = Color(ThemeColors.WHITE_12.toULong())
    val Outline = ProgressInactive
    val CardBorder = ProgressInactive
    val TrackColor = ProgressInactive

    /**
     * The surfaces step from panel through card and menu to focused, each a different palette
     * step.
     */
    val panelBackground = Color(ThemeColors.DARK_SURFACE_1.toULong())
    val Surface = Color(ThemeColors.DARK_SURFACE_2.toULong())
    @get:JvmName("getSurfaceToken") val surface = Surface
    val cardColor = Surface
    val CardBackground = Surface
    @get:JvmName("getCardBackgroundToken") val cardBackground = Surface
    val menuBackground = Color(ThemeColors.DARK_SURFACE_3.toULong())
    val SurfaceFocused = Color(ThemeColors.DARK_SURFACE_4.toULong())
    val CardFocused = SurfaceFocused
    val FocusedBackground = SurfaceFocused
    @get:JvmName("getFocusedBackgroundToken") val focusedBackground = SurfaceFocused
    val focusedSurface = SurfaceFocused
    val cardHighlight = SurfaceFocused
    /**
     * Gradients run from Transparent through BLACK_60 to BLACK_80.
     */
    val overlay = Color(ThemeColors.BLACK_60.toULong())
    val GradientMid = overlay
    val GradientEnd = Color(ThemeColors.BLACK_80.toULong())
    val flixGradientStart = Color.Transparent
    val flixGradientEnd = GradientEnd
    /**
     * The sweep is clear at both ends, with WHITE_10 only in the middle.
     */
    val sweepStart = Color.Transparent
    val sweepMiddle = Color(ThemeColors.WHITE_10.toULong())
    val sweepEnd = Color.Transparent

    /**
     * Every error and destructive role shares this one colour.
     */
    val Error = Color(ThemeColors.RED.toULong())
    val errorColor = Error
    val hideText = Error
    val destructiveColor = Error
    val Destructive = Error
    val danger = Error
    val clearActionColor = Error
    val Favourite = Color(ThemeColors.ROSE.toULong())
    val Warning = Color(ThemeColors.AMBER.toULong())
    val warningText = Warning
    val watchedColor = Color(ThemeColors.GREEN.toULong())
}
