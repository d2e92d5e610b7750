/*
 * Draws a border inside a rounded shape. DrawCachedLambda runs on each cache pass: it turns the
 * stroke width into pixels, builds an outline shrunk by that stroke, and passes both to
 * DrawCachedContentLambda. DrawCachedContentLambda then draws the content and strokes the outline
 * on top of it. The border colour's alpha is multiplied by the animatable's current value, so
 * animating the animatable fades the border in and out.
 */
package app.ui.effects

import androidx.compose.ui.geometry.Size as X
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Outline as J_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope as e_2
import androidx.compose.ui.graphics.drawscope.Stroke as l_2
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Frame-time draw step; gradientBrush is the shrunk outline, or null, in which case only the
 * content is drawn.
 */
class DrawCachedContentLambda(
    private val gradientBrush: J_2?,
    private val strokeWidthPx: Float,
    private val borderColor: Long,
    private val borderWidth: Animatable<Float, *>
) : (e_2) -> kotlin.Unit {
    override fun invoke(drawScope: e_2) {
        val contentScope = drawScope as ContentDrawScope
        contentScope.drawContent()
        gradientBrush?.let {
            // Shifting by half the stroke keeps the line inside the bounds: with a 4 px stroke the
            // shift is 2 px, and a stroke centred on an outline of size minus 4 then spans from 0
            // to the full size.
            val halfStrokeWidth = strokeWidthPx / 2

            val transform = contentScope.drawContext.transform
            val layoutChange = transform
            val tx = halfStrokeWidth
            val ty = halfStrokeWidth
            layoutChange.translate(tx, ty)

            // borderColor holds packed Color bits; the alpha is the animatable value times the
            // colour's own alpha, e.g. 0.5 × 0.8 = 0.4.
            drawScope.drawOutline(
                it,
                Color(borderColor.toULong()).copy(alpha = borderWidth.value * Color(borderColor.toULong()).alpha),
                style = l_2(strokeWidthPx)
            )

            // Undoes the shift so that later drawing in the same scope is not offset.
            val layoutChange2 = transform
            val tx2 = -halfStrokeWidth
            val ty2 = -halfStrokeWidth
            layoutChange2.translate(tx2, ty2)
        }
    }
}

class DrawCachedLambda(
    private val strokeWidth: Float,
    private val shape: RoundedCornerShape,
    private val borderColor: Long,
    private val borderWidth: Animatable<Float, *>
) : (CacheDrawScope) -> Any {
    override fun invoke(drawCacheModifier: CacheDrawScope): Any {
        // Scaled by density, e.g. 2 × 2.75 = 5.5 px.
        val progressStroke = drawCacheModifier.density * strokeWidth
        // Outline shrunk by the stroke width; none when the stroke does not fit
        val maxBounds = if (progressStroke > 0f && drawCacheModifier.size.width > progressStroke && drawCacheModifier.size.height > progressStroke) {
            shape.createOutline(
                X(drawCacheModifier.size.width - progressStroke, drawCacheModifier.size.height - progressStroke),
                drawCacheModifier.layoutDirection,
                drawCacheModifier
            )
        } else {
            null
        }
        // The outline is built here; the animatable is read only in the draw step, so changes to
        // it trigger a redraw without a new cache pass.
        return drawCacheModifier.onDrawWithContent(DrawCachedContentLambda(maxBounds, progressStroke, borderColor, borderWidth))
    }
}
