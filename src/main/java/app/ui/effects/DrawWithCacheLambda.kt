package app.ui.effects

import H.X
import L.p1_2
import c0.f_2
import d0.O_2
import f0.l_2

class DrawWithCacheLambda(
    private val shape: O_2,
    private val density: Float,
    private val fillColor: p1_2,
    private val strokeColor: p1_2
) : (a0.d_2) -> Any {
    override fun invoke(drawCacheModifier: a0.d_2): Any {
        val outerGradientBrush = shape.b(drawCacheModifier.k.b(), drawCacheModifier.k.layoutDirection, drawCacheModifier)
        // Half the stroke width; e.g. a() 1, density 3 gives 1.5 px.
        val shadowRadius = drawCacheModifier.a() * density / 2
        // Inner outline is reduced by a full stroke per axis, centred by shadowRadius offset.
        val innerGradientBrush = shape.b(
            X(f_2.d(drawCacheModifier.k.b()) - shadowRadius * 2, f_2.b(drawCacheModifier.k.b()) - shadowRadius * 2),
            drawCacheModifier.k.layoutDirection,
            drawCacheModifier
        )
        // Stroke spans twice shadowRadius, matching the size reduction above.
        val strokeStyle = l_2(drawCacheModifier.a() * density)

        return drawCacheModifier.c(DrawWithContentLambda(
            fillColor,
            outerGradientBrush,
            strokeColor,
            shadowRadius,
            innerGradientBrush,
            strokeStyle
        ))
    }
}
