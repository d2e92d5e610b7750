package app.ui.effects

import L.p1_2
import androidx.compose.ui.graphics.a_2
import d0.J_2
import d0.r_2
import f0.e_2
import f0.l_2

class DrawWithContentLambda(
    private val colorValue: p1_2,
    private val bgGradientBrush: J_2,
    private val endColor: p1_2,
    private val cornerRadius: Float,
    private val strokeGradientBrush: J_2,
    private val strokeStyle: l_2
) : (e_2) -> kotlin.Unit {
    override fun invoke(drawScope: e_2) {
        // Background is skipped entirely when the fill colour is fully transparent.
        if (r_2.e((colorValue.value as r_2).a) > 0f) {
            a_2.l(drawScope, bgGradientBrush, (colorValue.value as r_2).a)
        }

        val contentScope = drawScope as r0.J_2
        // Content draws between background and stroke, so the stroke sits on top.
        contentScope.c()

        // Stroke is drawn only when the end colour has nonzero alpha.
        if (r_2.e((endColor.value as r_2).a) > 0f) {
            val transform = contentScope.k
            val layoutChange = transform.l
            // Translation by cornerRadius matches the inner outline shrunk by twice that value.
            val tx = cornerRadius
            val ty = cornerRadius
            layoutChange.a.c(tx, ty)

            a_2.l(drawScope, strokeGradientBrush, (endColor.value as r_2).a, style = strokeStyle)

            val layoutChange2 = transform.l
            // Reverts the offset so the stroke translation does not leak outward.
            val tx2 = -cornerRadius
            val ty2 = -cornerRadius
            layoutChange2.a.c(tx2, ty2)
        }
    }
}
