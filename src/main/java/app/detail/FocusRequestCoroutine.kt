package app.detail

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState as h0_2
import androidx.compose.runtime.State as p1_2
import androidx.compose.ui.focus.FocusRequester

/**
 * Waits until the view's window has focus, requests focus on the view, then keeps
 * running the action until the cancellation flag is set.
 */
class FocusRequestCoroutine(
    val targetView: View,
    val visibleState: p1_2<DetailUiState>,
    val initialCancelFlag: h0_2<Boolean>,
    val initialAction: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    /**
     * @param scope the coroutine scope
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (visibleState.value.channelId == null) return

        var waitTicks = 0
        // Waits at most 62 ticks of 16 ms, about one second, and then goes on even if focus never
        // arrives.
        while (!targetView.hasWindowFocus() && waitTicks < 62) {
            delay(16L)
            ++waitTicks
        }

        // A failed focus request is swallowed so the retry loop below still runs.
        runCatching { targetView.requestFocus() }

        val cancelState = initialCancelFlag
        val state = initialAction
        var attempt = 0
        // Up to 25 tries; a successful action waits 64 ms before the next, a failed one only 32
        // ms.
        while (attempt < 25) {
            if (cancelState.value) return
            if (runCatching { state.requestFocus() }.isSuccess) {
                delay(64L)
            } else {
                delay(32L)
            }
            ++attempt
        }
    }
}
