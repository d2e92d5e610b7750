/*
 * Writes layer properties from two Compose states each time it runs: variant 0 sets alpha and a
 * uniform scale, while any other variant sets the uniform scale and a rotation.
 */
package app.graphics

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(val alphaState: State<Float>, val scaleState: State<Float>, val variant: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        if (this.variant == 0) {
            val f = alphaState.value;
            graphicsLayerScope.alpha = f;
            graphicsLayerScope.scaleX = scaleState.value;
            graphicsLayerScope.scaleY = scaleState.value;
            return;
        }
        val f = scaleState.value;
        graphicsLayerScope.scaleX = f;
        graphicsLayerScope.scaleY = scaleState.value;
        // In this variant the first state drives the rotation.
        graphicsLayerScope.rotationZ = alphaState.value * 24f;
    }
}
