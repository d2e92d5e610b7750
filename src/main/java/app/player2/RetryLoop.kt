package app.player2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

/**
 * Scrolls [policy] to the index held by [rightSource] and then tries to move focus to
 * [action]. It waits one frame before each attempt and stops after the first attempt that
 * does not throw, or after 30 attempts. Failures while scrolling are ignored.
 * Nothing happens when [leftSource] is zero or the index is negative.
 */
private suspend fun retryLoop(
    leftSource: MutableIntState,
    rightSource: MutableIntState,
    policy: LazyListState,
    action: FocusRequester,
) {
    // A zero flag means there is nothing to restore, so neither scrolling nor focus is attempted.
    if (leftSource.intValue == 0) return
    if (rightSource.intValue < 0) return
    runCatching { policy.scrollToItem(rightSource.intValue) }
    var k = 0
    while (k < 30) {
        // Waiting a frame first gives the scrolled item a chance to be composed and attached
        // before focus is requested.
        withFrameNanos { }
        // requestFocus throws while the target is not attached yet; any attempt that does not
        // throw ends the loop.
        if (runCatching { action.requestFocus() }.isSuccess) return
        k++
    }
}
