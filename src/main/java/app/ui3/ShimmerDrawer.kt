/*
 * Implements one-argument draw and place functions selected by kind. Kind 0, made by the secondary
 * constructor, places the target placeable at packedValue. Kind 3 draws content with a gap cut for
 * a label whose size is packedValue. Any other kind draws the content and then a moving three-stop
 * gradient over it.
 */
package app.ui3

import J.w0_2
import J.x0_2
import L.p1_2
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambdas; [kind] selects which body runs.
 */
class ShimmerDrawer(
    @JvmField val packedValue: Long,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), K2.c_2 {

    constructor(placeable: p0.a0_2, position: Long) : this(position, placeable, 0)

    fun draw(scope: f0.e_2) {
        when (kind) {
            3 -> {
                val labelWidth = c0.f_2.d(packedValue)
                // A label width of zero or less skips the cut and only draws the content.
                if (labelWidth > 0.0f) {
                    val padding = x0_2.a
                    val drawScope = scope as r0.J_2
                    val paddingPx = drawScope.t(padding)
                    val start = drawScope.t((target as w.c0_2).d(drawScope.layoutDirection)) - paddingPx
                    val two = 2f
                    // For example, labelWidth 40, start 10 and paddingPx 4 give right 58. When the
                    // direction maps to 1 and the draw width is 300, left becomes 242, so the gap
                    // sits at the far edge.
                    var right = paddingPx * two + (labelWidth + start)
                    val layoutDirection = drawScope.layoutDirection
                    val mapping = w0_2.`$EnumSwitchMapping$0`
                    val drawContext = drawScope.k
                    val left = when (mapping[layoutDirection.ordinal]) {
                        1 -> c0.f_2.d(drawContext.b()) - right
                        else -> H.a_2.k(start, 0.0f)
                    }
                    if (mapping[drawScope.layoutDirection.ordinal] == 1) {
                        right = c0.f_2.d(drawContext.b()) - H.a_2.k(start, 0.0f)
                    }
                    val labelHeight = c0.f_2.b(packedValue)
                    val transform = drawContext.l
                    // The size read here is written back after drawing, and the canvas calls
                    // before and after c() pair up around the content draw.
                    val previousSize = transform.b()
                    transform.a().o()
                    // Cuts the label area out of the content before drawing it
                    transform.a.a.a().h(left, -labelHeight / two, right, labelHeight / two, 0)
                    drawScope.c()
                    transform.a().m()
                    transform.c(previousSize)
                } else {
                    (scope as r0.J_2).c()
                }
            }
            else -> {
                val drawScope = scope as r0.J_2
                drawScope.c()
                val drawContext = drawScope.k
                val travel = c0.f_2.d(drawContext.b()) * 2.4f
                val startOffset = -c0.f_2.d(drawContext.b()) * 0.7f
                // With a draw width of 100, travel is 240, so a state value of 0 puts the gradient
                // start at -70 and a value of 1 puts it at 170.
                val offsetX = ((target as p1_2).value as Number).toFloat() * travel + startOffset
                val edgeColor = d0.r_2.f
                val colors = H.b_2.p2(arrayOf(d0.r_2(edgeColor), d0.r_2(packedValue), d0.r_2(edgeColor)))
                val startPoint = H.b_2.M(offsetX, 0.0f)
                val endPoint = H.b_2.M(c0.f_2.d(drawContext.b()) * 0.55f + offsetX, c0.f_2.b(drawContext.b()))
                f0.g_2.h(scope, d0.B_2(colors, null, startPoint, endPoint, 0), 0L, 0L, 0.0f, null, 0, 126)
            }
        }
    }

    override fun invoke(arg: Any?): Any? {
        val unit = y2.o_2.a
        when (kind) {
            0 -> p0.Z_2.f(arg as p0.Z_2, target as p0.a0_2, packedValue)
            else -> draw(arg as f0.e_2)
        }
        return unit
    }
}
