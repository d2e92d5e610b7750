package app.detail

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState as h0_2
import androidx.compose.runtime.State as p1_2
import androidx.compose.ui.focus.FocusRequester
import app.sync.ResumePoint as ResumePosition

/** Once a value is present, waits, then runs the action up to ten times until the cancellation flag is set. */
class PollingCoroutine(
    val stateSource: p1_2<ResumePosition?>,
    val cancelState: h0_2<Boolean>,
    val initialAction: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    /**
     * @param scope the coroutine scope
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
    // Nothing to restore when no value is present, so no polling starts.
    if (stateSource.value == null) return
    kotlinx.coroutines.delay(300L)

    val cancelled = cancelState
    val pollAction = initialAction
    // Ten tries 48 ms apart, after the 300 ms wait, stop early once the cancel flag is set.
    repeat(10) {
        if (cancelled.value) return
        // Failures are ignored; each try runs regardless of the previous result.
        runCatching { pollAction.requestFocus() }
        kotlinx.coroutines.delay(48L)
    }
}
}
