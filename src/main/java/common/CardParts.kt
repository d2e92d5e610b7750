/*
 * Two drawing helpers for cards: an upper-case, letter-spaced label, and a modifier that fills the
 * drawn content's shape with a gradient.
 */
package common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The small upper-case label over a card's title. */
@Composable
fun CardLabel(text: String, color: Color) {
    Text(
        text = text.uppercase(),
        color = color,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 1.5.sp,
        style = MaterialTheme.typography.labelMedium
    )
}

/** Paints [brush] over what is drawn beneath it (an icon), keeping only its shape. */
fun Modifier.gradientTint(brush: Brush): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
        // The content is drawn first into the offscreen layer, which confines the blend below to
        // this layer; without it, SrcAtop would also blend with whatever lies behind.
        drawContent()
        // SrcAtop keeps the brush only where content is already opaque, so transparent pixels stay
        // transparent.
        drawRect(brush, blendMode = BlendMode.SrcAtop)
    }
