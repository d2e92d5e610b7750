/*
 * Waits 200 ms, then asks the FocusRequester for focus, discarding any exception the request
 * throws.
 */
package app.ui.home

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal class DismissDelayCoroutine(
    private val dismissAction: FocusRequester
) {
    suspend fun run() {
        delay(200L)
        try {
            dismissAction.requestFocus()
        } catch (e: Throwable) {
        }
    }
}
