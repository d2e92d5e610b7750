/*
 * Draws one frame. It fills the full outline behind the content, draws the content, and then
 * strokes the inner outline on top, shifted by the offset so the stroke stays within the bounds.
 * Each colour is read from its State at draw time, and any layer whose colour has zero alpha is
 * skipped. Both States must hold a Color, because the casts throw for any other value.
 */
package app.ui.effects

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.Outline as J_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope as e_2
import androidx.compose.ui.graphics.drawscope.Stroke as l_2

class DrawWithContentLambda(
    private val colorValue: State<*>,
    private val bgGradientBrush: J_2,
    private val endColor: State<*>,
    private val cornerRadius: Float,
    private val strokeGradientBrush: J_2,
    private val strokeStyle: l_2
) : (e_2) -> kotlin.Unit {
    override fun invoke(drawScope: e_2) {
        if ((colorValue.value as Color).alpha > 0f) {
            drawScope.drawOutline(bgGradientBrush, colorValue.value as Color)
        }

        val contentScope = drawScope as ContentDrawScope
        contentScope.drawContent()

        if ((endColor.value as Color).alpha > 0f) {
            val transform = contentScope.drawContext.transform
            val layoutChange = transform
            val tx = cornerRadius
            val ty = cornerRadius
            layoutChange.translate(tx, ty)

            drawScope.drawOutline(strokeGradientBrush, endColor.value as Color, style = strokeStyle)

            // Translating back restores the transform for the rest of this draw scope.
            val layoutChange2 = transform
            val tx2 = -cornerRadius
            val ty2 = -cornerRadius
            layoutChange2.translate(tx2, ty2)
        }
    }
}
