/*
 * Focus and D-pad modifiers for grid cells. restoreFocus makes one focus request each time its
 * flag turns true and reports success through onFocusRestored. dpadReorder maps key-downs onto
 * onMove and onExit and leaves the reordering itself to the caller.
 */
package app.ui.modifier

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type

/** While [shouldFocus] holds, the cell asks for the focus once and then calls [onFocusRestored]. */
fun Modifier.restoreFocus(shouldFocus: Boolean, onFocusRestored: () -> Unit): Modifier = composed {
    val requester = remember { FocusRequester() }
    LaunchedEffect(shouldFocus) {
        // requestFocus throws while the requester is not attached; runCatching absorbs that, and
        // onFocusRestored is then skipped.
        if (shouldFocus && runCatching { requester.requestFocus() }.isSuccess) onFocusRestored()
    }
    focusRequester(requester)
}

/**
 * D-pad reordering of a grid cell while [enabled]: left/right move it one place back/on
 * ([onMove] false/true), up/down a whole row ([columnCount] places); OK or Back leaves ([onExit]).
 */
fun Modifier.dpadReorder(enabled: Boolean, onMove: (Boolean) -> Unit, onExit: () -> Unit, columnCount: Int = 1): Modifier =
    if (!enabled) this else onPreviewKeyEvent { event ->
        if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
        when (event.key) {
            Key.DirectionLeft -> onMove(false)
            Key.DirectionRight -> onMove(true)
            // With 4 columns, Up from index 9 calls onMove(false) four times and lands on index 5.
            Key.DirectionUp -> repeat(columnCount) { onMove(false) }
            Key.DirectionDown -> repeat(columnCount) { onMove(true) }
            Key.DirectionCenter, Key.Enter, Key.Back -> onExit()
            else -> return@onPreviewKeyEvent false
        }
        // Consuming the key stops focus navigation and Back from acting on it; key-ups and other
        // keys return false and behave as usual.
        true
    }
