package app.flix.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Paints [brush] over what the content drew; the 0.99 alpha layer keeps the SrcAtop blend inside
 * the content's own pixels.
 */
fun Modifier.withBrushBackground(brush: Brush): Modifier =
    graphicsLayer(alpha = 0.99f).drawWithContent {
        drawContent()
        drawRect(brush, blendMode = BlendMode.SrcAtop)
    }
