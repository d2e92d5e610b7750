/*
 * Replays a pulse: snaps the Animatable to 0, then suspends while it tweens to 1 over 520 ms.
 */
package app.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import ui.theme.EasingSpecs

internal suspend fun speedPulse(flow: Animatable<Float, AnimationVector1D>) {
    flow.snapTo(0f)
    flow.animateTo(1f, tween(520, easing = EasingSpecs.SECONDARY_EASING))
}
