/*
 * Copies lastUpdated into refreshState; when that would turn it from true to false, it first waits
 * 60 ms and asks the FocusRequester for focus, discarding any exception.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefresh(
    val refreshState: MutableState<Boolean>,
    val lastUpdated: MutableState<Boolean>,
    val onFinished: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        p1: CoroutineScope,
    ) {
        if (refreshState.value && !lastUpdated.value) {
            delay(60)
            kotlin.runCatching {
                onFinished.requestFocus()
            }
            // lastUpdated is read after the delay, so a change made during the wait is the one
            // copied.
            refreshState.value = lastUpdated.value
        } else {
            refreshState.value = lastUpdated.value
        }
    }
}
