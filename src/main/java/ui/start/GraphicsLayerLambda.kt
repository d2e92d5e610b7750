/*
 * Applies an animated progress value to a graphics layer: mode 0 fades in while growing from 70%
 * scale and settling down from 12 pixels above, and other modes only fade up to 90% alpha.
 */
package ui.start

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class GraphicsLayerLambda(
	private val progress: State<Float>,
	private val mode: Int,
) : (GraphicsLayerScope) -> Unit {
	override fun invoke(scope: GraphicsLayerScope): Unit = when (mode) {
		0 -> applyLayer(scope)
		else -> applyLayer(scope)
	}

	private fun GraphicsLayerLambda.applyLayer(scope: GraphicsLayerScope) {
		when (mode) {
			0 -> {
				scope.alpha = progress.value
				// For example, progress 0.5 gives scale 0.85 and translationY -6.
				scope.scaleX = (0.7f + (progress.value * 0.3f))
				scope.scaleY = (0.7f + (progress.value * 0.3f))
				scope.translationY = ((1f - progress.value) * -12f)
			}
			else -> {
				scope.alpha = (progress.value * 0.9f)
			}
		}
	}
}
