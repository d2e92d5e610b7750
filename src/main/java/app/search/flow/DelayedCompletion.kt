/*
 * Suspend step that, after a 220 ms pause, asks a focus requester for focus, but only while no
 * result is selected and the query is blank.
 */
package app.search.flow

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCompletion(
    private val query: String,
    private val onComplete: androidx.compose.ui.focus.FocusRequester,
    private val resultState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only runs while nothing is selected and the query is blank
        if (resultState.value != null || !query.isBlank()) {
            return
        }
        delay(220L)
        // Failures from requestFocus are swallowed.
        runCatching { onComplete.requestFocus() }
        return
    }
}
