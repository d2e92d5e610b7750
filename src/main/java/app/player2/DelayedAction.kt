/*
 * Requests focus on the given FocusRequester after a 150 ms wait, but only when both isActive and
 * repeat are true.
 */
package app.player2

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedAction(
    private val isActive: Boolean,
    private val repeat: Boolean,
    private val action: FocusRequester,
) {
    suspend fun run() {
        if (isActive && repeat) {
            delay(150)
            // Any exception from requestFocus is swallowed, so a failed focus request never
            // reaches the caller.
            runCatching { action.requestFocus() }
        }
    }
}
