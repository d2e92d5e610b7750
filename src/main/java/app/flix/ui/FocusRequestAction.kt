package app.flix.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps focus in the list on Up while it can still scroll backward, scrolling it instead.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun keepFocusWhileScrollingUp(
    listState: LazyListState,
    scope: CoroutineScope
): FocusProperties.() -> Unit = {
    exit = { direction ->
        if (direction == FocusDirection.Up && listState.canScrollBackward) {
            scope.launch { listState.animateScrollToItem(0) }
            // Cancel keeps focus inside the list while it animates back to the top.
            FocusRequester.Cancel
        } else {
            // Once the list is at the top, or the move is not Up, focus leaves the list normally.
            FocusRequester.Default
        }
    }
}
