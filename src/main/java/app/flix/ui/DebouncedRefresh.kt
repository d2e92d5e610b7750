package app.flix.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 450 ms and then runs the call on [action]; a failure of that call is ignored.
 * Does nothing when [withDelay] is false.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("unused")
internal class DebouncedRefresh(private val withDelay: Boolean, private val action: BringIntoViewRequester) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!withDelay) {
            return
        }
        delay(450L)
        // The scope argument is not used. The delay runs in the caller's coroutine, so cancelling
        // it within 450 ms skips the call.
        runCatching { action.bringIntoView() }
    }
}
