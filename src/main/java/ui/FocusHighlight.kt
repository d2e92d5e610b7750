/*
 * Adds a test tag and a focus requester to a modifier, and when asked, requests focus once from a
 * launched effect.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag

/**
 * Names the element [target] and, when [takeFocus], moves the focus to it as it first appears,
 * so a dialog opens with its first field or button ready for the remote.
 */
@Composable
fun Modifier.focusHighlight(target: String, takeFocus: Boolean): Modifier {
    // remember keeps one requester across recompositions, so the effect requests focus on the same
    // one the modifier attaches.
    val requester = remember { FocusRequester() }
    if (takeFocus) {
        // Focus can only move once the element is laid out; a request before that is dropped.
        LaunchedEffect(requester) { runCatching { requester.requestFocus() } }
    }
    return testTag(target).focusRequester(requester)
}
