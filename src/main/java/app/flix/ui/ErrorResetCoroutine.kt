/*
 * Clears a set error after four seconds unless playback is active, then requests focus and ignores
 * any failure of that request.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class ErrorResetCoroutine(
    private val enabled: Boolean,
    private val errorState: MutableState<String?>,
    private val isPlaying: MutableState<Boolean>,
    private val action: FocusRequester
) {
    suspend fun run() {
        if (!enabled || errorState.value == null) return
        delay(4000)
        // Rechecked because the error or playback may change during the delay.
        if (errorState.value != null && !isPlaying.value) {
            errorState.value = null
            runCatching { action.requestFocus() }
        }
    }
}
