package app.ui.effects

import H.X
import androidx.compose.ui.graphics.a_2
import c0.f_2
import d0.J_2
import d0.r_2
import f0.e_2
import f0.l_2
import app.actions.d_2

/**
 * Draws content, then strokes the inset outline when one was built.
 */
class DrawCachedContentLambda(
    private val gradientBrush: J_2?,
    private val strokeWidthPx: Float,
    private val borderColor: Long,
    private val borderWidth: d_2
) : (e_2) -> kotlin.Unit {
    override fun invoke(drawScope: e_2) {
        val contentScope = drawScope as r0.J_2
        contentScope.c()
        gradientBrush?.let {
            // Shifting by half the stroke centres the stroke inside the bounds, e.g. 4 px stroke
            // shifts by 2 px.
            val halfStrokeWidth = strokeWidthPx / 2

            val transform = contentScope.k
            val layoutChange = transform.l
            val tx = halfStrokeWidth
            val ty = halfStrokeWidth
            layoutChange.a.c(tx, ty)

            a_2.l(
                drawScope,
                it,
                r_2.c(borderColor, (borderWidth.d() as Number).toFloat() * r_2.e(borderColor)),
                style = l_2(strokeWidthPx)
            )

            val layoutChange2 = transform.l
            // Undoes the earlier translation so later drawing uses original coordinates.
            val tx2 = -halfStrokeWidth
            val ty2 = -halfStrokeWidth
            layoutChange2.a.c(tx2, ty2)
        }
    }
}

class DrawCachedLambda(
    private val strokeWidth: Float,
    private val shape: C.e_2,
    private val borderColor: Long,
    private val borderWidth: d_2
) : (a0.d_2) -> Any {
    /**
     * Builds the outline once per cache pass for the current size and progress.
     */
    override fun invoke(drawCacheModifier: a0.d_2): Any {
        // Stroke width scales with a(); e.g. 0.5 times 8 gives 4 px.
        val progressStroke = drawCacheModifier.a() * strokeWidth
        // Outline shrunk by the stroke width; none when the stroke does not fit
        val maxBounds = if (progressStroke > 0f && f_2.d(drawCacheModifier.k.b()) > progressStroke && f_2.b(drawCacheModifier.k.b()) > progressStroke) {
            shape.b(
                X(f_2.d(drawCacheModifier.k.b()) - progressStroke, f_2.b(drawCacheModifier.k.b()) - progressStroke),
                drawCacheModifier.k.layoutDirection,
                drawCacheModifier
            )
        } else {
            null
        }
        return drawCacheModifier.c(DrawCachedContentLambda(maxBounds, progressStroke, borderColor, borderWidth))
    }
}
