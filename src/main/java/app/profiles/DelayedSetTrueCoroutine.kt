package app.profiles

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Requests focus once; flagState marks that focus was already taken, so later runs return at once.
 */
class DelayedSetTrueCoroutine(
    private val focusRequester: FocusRequester,
    private val flagState: MutableState<Boolean>,
) {
    suspend fun run() {
        if (flagState.value) {
            return
        }
        // Waits 180 ms so the target has time to attach before focus is asked for.
        delay(180L)
        // The target may not be attached yet; a failed request is ignored.
        try {
            focusRequester.requestFocus()
            // Set only after requestFocus returns, so a request that throws can be tried again on
            // the next run.
            flagState.value = true
        } catch (e: Throwable) {
        }
    }
}
