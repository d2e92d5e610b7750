package theme

import androidx.compose.ui.unit.dp
import ui.theme.ThemeDimens

/**
 * The app's spacing tokens for Compose code, as Dp, taken from the sizes of ThemeDimens. Kotlin
 * files that spell them ThemeDimens.x import this object under that name.
 */
object AppDimens {
    /** Space between the screen edge and the content. */
    val edgePadding = ThemeDimens.SIZE_48.dp

    /** Width of a settings category card. */
    val CardSize = ThemeDimens.SIZE_252.dp

    /** Height of a catalogue card's poster (2:3 over a 168 width). */
    val CardPosterHeight = ThemeDimens.SIZE_252.dp

    /** Width of a Flix poster card. */
    val cardWidth = ThemeDimens.SIZE_168.dp

    /** Space between the rows of a home list. */
    val listSpacing = ThemeDimens.SIZE_16.dp
}
