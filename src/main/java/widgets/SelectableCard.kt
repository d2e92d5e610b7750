/*
 * Wraps a clickable material3 Surface whose fill and border follow the card's own focus. One
 * interaction source goes to Surface, which reports focus into it, and focused reads it back on
 * each recomposition. Content sits in a padded box inside the shape.
 */
package widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.SurfaceStyle

/**
 * A clickable card that takes the focused colour while the remote's focus is on it; a Card
 * style card also gets an outline in [focusedBorderColor] (the accent) then, a Subtle one stays flat.
 */
@Composable
fun SelectableCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape,
    containerColor: Color,
    focusedContainerColor: Color,
    contentColor: Color,
    style: SurfaceStyle = SurfaceStyle.Card,
    focusedBorderColor: Color = AppColors.Accent,
    content: @Composable () -> Unit,
) {
    // remember keeps one source across recompositions; a fresh one on each pass would drop the
    // focus state.
    val interactions = remember { MutableInteractionSource() }
    val focused by interactions.collectIsFocusedAsState()
    // Colour and border switch at once on focus, with no animation.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        color = if (focused) focusedContainerColor else containerColor,
        contentColor = contentColor,
        border = if (focused && style == SurfaceStyle.Card) BorderStroke(2.dp, focusedBorderColor) else null,
        interactionSource = interactions,
    ) {
        // The padding is 12dp on every side, so a 200dp wide card leaves 176dp for content.
        Box(Modifier.padding(12.dp)) { content() }
    }
}
