/*
 * Maps the current value of an animation onto a graphics layer. Kind 0 fades alpha from 0.35 to 1,
 * kind 1 scales both axes by the value, and other kinds fade alpha from 0.4 to 1.
 */
package app.flix.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
    private val state: Animatable<Float, AnimationVector1D>,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        when (kind) {
            // For example, a value of 0.5 gives 0.35 + 0.325 = 0.675, and a value of 1 gives full
            // opacity.
            0 -> layer.alpha = 0.35f + state.value * 0.65f
            1 -> {
                val scale = state.value
                layer.scaleX = scale
                layer.scaleY = state.value
            }
            // For example, a value of 0.5 gives 0.4 + 0.3 = 0.7.
            2 -> layer.alpha = 0.4f + state.value * 0.6f
            3 -> layer.alpha = 0.4f + state.value * 0.6f
            else -> layer.alpha = 0.4f + state.value * 0.6f
        }
    }
}
