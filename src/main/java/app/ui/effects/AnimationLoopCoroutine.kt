/*
 * Snaps the animatable to 1 and, when repeating, waits 600 ms and then pulses it forever between
 * 0.45 and 1, taking 1200 ms each way.
 */
package app.ui.effects

import kotlinx.coroutines.delay as E
import app.actions.C_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun AnimationLoopCoroutine(animatable: Animatable<Float, AnimationVector1D>, repeatInfinite: Boolean) {
    animatable.snapTo(1f)
    if (!repeatInfinite) return
    E(600L)
    while (true) {
        animatable.animateTo(0.45f, tween(1200, 0, C_2.a))
        animatable.animateTo(1f, tween(1200, 0, C_2.a))
    }
}
