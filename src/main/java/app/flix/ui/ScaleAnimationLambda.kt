/*
 * Snaps the Animatable to 1.02, then suspends while an 11000 ms tween with C_2.c easing moves it
 * to 1.1.
 */
package app.flix.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import app.actions.C_2

internal class ScaleAnimationLambda(
    private val animatable: Animatable<Float, * >,
) {
    suspend fun run() {
        animatable.snapTo(1.02f)
        return animateToTarget()
    }

    private suspend fun animateToTarget() {
        val spec = tween<Float>(11000, easing = C_2.c)
        animatable.animateTo(1.1f, spec)
        return
    }
}
