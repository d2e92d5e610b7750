/*
 * Captures drawing and text arguments so the call can be replayed against a later Composer,
 * passing them unchanged to a_2.b.
 */
package app.ui4

import graphics.Brush
import layout.TextStyle
import painter.ColorScheme
import runtime.ChangedFlags
import runtime.Composer
import ui.Alignment
import ui.Modifier

class ContentComposable(
    val colors: ColorScheme,
    val text: String?,
    val modifier: Modifier?,
    val alignment: Alignment?,
    val textStyle: TextStyle?,
    val borderWidth: Float,
    val brush: Brush?,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are unused; the captured changed value gets bit 1 set before
     * ChangedFlags.update.
     */
    override operator fun invoke(composer: Composer, flags: Int) {
        androidx.compose.foundation.a_2.b(
            colors, text, modifier, alignment, textStyle, borderWidth, brush, composer,
            ChangedFlags.update(changed or 1), defaults
        )
    }
}
