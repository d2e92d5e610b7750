/*
 * Chooses between an interactive and a static card. With a click handler the content sits in a
 * SelectableCard that uses the focused surface colour and the given style; without one it sits in
 * a box drawn in the container colour and shape, which takes no clicks.
 */
package app.graphics

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import theme.AppColors
import theme.SurfaceStyle
import widgets.SelectableCard

/**
 * The TV card of components.Components.card: [content] in a [SelectableCard] of [containerColor]
 * when [onClick] is set, else in a plain box of the card's [shape].
 */
@Composable
@JvmName("focusCard")
fun FocusCard(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    shape: Shape,
    containerColor: Color,
    style: SurfaceStyle,
    content: @Composable () -> Unit,
) {
    if (onClick != null) {
        SelectableCard(modifier, onClick, shape, containerColor, AppColors.SurfaceFocused, AppColors.TextPrimary, style, content = content)
    } else {
        // The style argument is applied only on the clickable branch above.
        Box(androidx.compose.foundation.a_2.d(modifier, containerColor, shape)) { content() }
    }
}
