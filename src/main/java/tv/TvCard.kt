/*
 * Draws a focusable box whose look follows its own focus. The interaction source records focus,
 * and focused turns it into a Boolean. That Boolean picks the fill, the 2dp accent border for Card
 * style and the scale target, and it is also handed to content. Scaling is applied first, so clip,
 * fill and border all grow together.
 */
package tv

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppMotion
import theme.CardStyle

/**
 * A card the remote's focus can rest on: [focusedContainerColor] while focused, outlined in the
 * accent then when [style] is Card, grown a little when [scaleOnFocus]. [content] is told whether
 * the card is focused.
 */
@Composable
fun TvCard(
    modifier: Modifier = Modifier,
    shape: Shape,
    containerColor: Color,
    focusedContainerColor: Color,
    style: CardStyle = CardStyle.Card,
    scaleOnFocus: Boolean = false,
    content: @Composable BoxScope.(Boolean) -> Unit,
) {
    // remember keeps one source across recompositions; a new one on each pass would lose the focus
    // events and reset focused.
    val interactions = remember { MutableInteractionSource() }
    val focused by interactions.collectIsFocusedAsState()
    // With scaleOnFocus off the target stays 1f, so the card never grows; with it on, a 200dp card
    // draws at 210dp.
    val scale by animateFloatAsState(
        targetValue = if (scaleOnFocus && focused) 1.05f else 1f,
        animationSpec = AppMotion.focusSpec(),
        label = "tvCardScale",
    )
    Box(
        modifier
            .graphicsLayer {
                // graphicsLayer scales only the drawing, so the layout size and the neighbouring
                // cards stay where they are.
                scaleX = scale
                scaleY = scale
            }
            .clip(shape)
            .background(if (focused) focusedContainerColor else containerColor, shape)
            .then(if (focused && style == CardStyle.Card) Modifier.border(2.dp, AppColors.Accent, shape) else Modifier)
            .focusable(interactionSource = interactions),
    ) { content(focused) }
}
