/*
 * Waits 150 ms, then requests focus from the given focus requester, ignoring any exception that
 * request throws.
 */
package app.player2

import androidx.compose.ui.focus.FocusRequester

class DelayedActionJob(private val cleanupAction: FocusRequester) {
    suspend fun run() {
        kotlinx.coroutines.delay(150)
        try {
            cleanupAction.requestFocus()
        } catch (e: Exception) {
        }
    }
}
