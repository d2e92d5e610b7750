package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import app.ui4.W0_2

// Scrolls back by the current offset; failures are swallowed.
internal suspend fun CoroutineScope.SuspendFloatLambda(state: W0_2) {
    // Scrolling by the negative of the current offset brings it to zero. runCatching also catches
    // cancellation, so a cancelled scroll ends quietly.
    runCatching { T2.D_2.r(state, 0 - state.a.g()) }
}
