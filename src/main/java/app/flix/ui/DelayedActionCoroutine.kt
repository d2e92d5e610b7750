/*
 * After 180 ms, requests focus if it is enabled, items exist, busyState is false and no error is
 * set, then stores in busyState whether the request succeeded.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedActionCoroutine(
    private val enabled: Boolean,
    private val items: List<Any?>,
    private val busyState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val action: FocusRequester
) {
    suspend fun run() {
        if (enabled && items.isNotEmpty() && !busyState.value && errorState.value == null) {
            delay(180)
            // Record whether the action completed without throwing
            val r = runCatching { action.requestFocus() }
            // A true value here blocks later runs until reset.
            busyState.value = r.isSuccess
        }
    }
}
