/*
 * Prepares a filled shape with an inset stroke. On each cache pass it builds a full-size outline
 * for the fill, a second outline shrunk by one stroke width, and the stroke style. It hands these,
 * together with the two colour states, to DrawWithContentLambda, which draws every frame.
 */
package app.ui.effects

import androidx.compose.ui.geometry.Size as X
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Shape as O_2
import androidx.compose.ui.graphics.drawscope.Stroke as l_2

class DrawWithCacheLambda(
    private val shape: O_2,
    private val density: Float,
    private val fillColor: State<*>,
    private val strokeColor: State<*>
) : (CacheDrawScope) -> Any {
    override fun invoke(drawCacheModifier: CacheDrawScope): Any {
        val outerGradientBrush = shape.createOutline(drawCacheModifier.size, drawCacheModifier.layoutDirection, drawCacheModifier)
        // Half the stroke in pixels, e.g. 1.5 × 2 / 2 = 1.5 px; the inner outline shrinks by twice
        // this, which is one full stroke, so the stroke fits once shifted.
        val shadowRadius = drawCacheModifier.density * density / 2
        val innerGradientBrush = shape.createOutline(
            X(drawCacheModifier.size.width - shadowRadius * 2, drawCacheModifier.size.height - shadowRadius * 2),
            drawCacheModifier.layoutDirection,
            drawCacheModifier
        )
        val strokeStyle = l_2(drawCacheModifier.density * density)

        return drawCacheModifier.onDrawWithContent(DrawWithContentLambda(
            fillColor,
            outerGradientBrush,
            strokeColor,
            shadowRadius,
            innerGradientBrush,
            strokeStyle
        ))
    }
}
