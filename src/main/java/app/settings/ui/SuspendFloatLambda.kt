package app.settings.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

// Scrolls back by the current offset; failures are swallowed.
internal suspend fun CoroutineScope.SuspendFloatLambda(state: ScrollState) {
    // Scrolling by the negative of the current offset brings it to zero. runCatching also catches
    // cancellation, so a cancelled scroll ends quietly.
    runCatching { state.animateScrollBy(0f - state.value) }
}
