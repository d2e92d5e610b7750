/*
 * Waits up to 100 × 16 ms for the view to attach and returns if it never does. It then waits up to
 * 62 × 16 ms for window focus and requests view focus.
 */
package app.ui.effects

import kotlinx.coroutines.delay as E
import android.view.View
import androidx.compose.ui.focus.FocusRequester as m_2

suspend fun FocusRetryCoroutine(mainView: View, focusActions: List<m_2>) {
    var i = 0
    while (!mainView.isAttachedToWindow && i < 100) {
        E(16L)
        i++
    }
    if (!mainView.isAttachedToWindow) return

    var focusAttempted = 0
    while (!mainView.hasWindowFocus() && focusAttempted < 62) {
        E(16L)
        focusAttempted++
    }

    kotlin.runCatching { mainView.requestFocus() }

    var consecutiveSuccesses = 0
    var attempt = 0
    while (attempt < 30) {
        // any stops at the first requester that does not throw.
        val focused = focusActions.any { action -> kotlin.runCatching { action.requestFocus(); true }.getOrDefault(false) }
        consecutiveSuccesses = if (focused) consecutiveSuccesses + 1 else 0
        // Returns only after two passes in a row succeed; otherwise it retries every 48 ms for up
        // to 30 passes.
        if (consecutiveSuccesses >= 2) return
        E(48L)
        attempt++
    }
}
