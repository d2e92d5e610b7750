package app.ui.effects

import H.E
import app.actions.C_2
import app.actions.d_2
import app.actions.e_2

suspend fun AnimationLoopCoroutine(animatable: d_2, repeatInfinite: Boolean) {
    // Snaps to 1 first, so a non-repeating run ends fully visible.
    animatable.e(1f)
    if (!repeatInfinite) return
    E(600L)
    // Pulses 1 to 0.45 and back, 1200 ms each way, until cancelled.
    while (true) {
        d_2.b(animatable, 0.45f, e_2.p(1200, 0, C_2.a, 2))
        d_2.b(animatable, 1f, e_2.p(1200, 0, C_2.a, 2))
    }
}
