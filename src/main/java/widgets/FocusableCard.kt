/*
 * Attaches a remembered focus requester to a card. While the card is selected, a launched effect
 * requests focus once and then calls onFocused.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * A card cell of a row: when [selected] (the card the focus is to come back to) it takes the
 * focus once it is laid out and then runs [onFocused].
 */
@Composable
fun Modifier.focusableCard(onFocused: () -> Unit, selected: Boolean): Modifier {
    val requester = remember { FocusRequester() }
    if (selected) {
        LaunchedEffect(requester) {
            runCatching { requester.requestFocus() }
            // onFocused runs even when the request threw, because runCatching discards the
            // failure.
            onFocused()
        }
    }
    return focusRequester(requester)
}
