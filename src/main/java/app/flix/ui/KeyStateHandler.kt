/*
 * Serves either as a focus-change callback or as a key-event callback, picked by kind, and both
 * share one boolean state and one onDone action. In focus mode the state mirrors focus, and onDone
 * runs each time focus is gained. In key mode the state marks a confirm key as pressed, and onDone
 * runs when that key is released. A press must therefore be seen before the release for the action
 * to fire.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class KeyStateHandler(
    private val onDone: () -> Unit,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(event: Any): Any {
        // The result is Unit in focus mode and a Boolean in key mode, where true marks the event
        // as consumed.
        return when (kind) {
            0 -> {
                val focusState = event as FocusState
                state.value = focusState.isFocused
                if (focusState.isFocused) {
                    onDone()
                }
                Unit
            }
            else -> {
                val keyEvent = (event as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                // Enter, the D-pad center and numpad Enter count as confirm keys; any other key,
                // or any other event type, falls through and returns false.
                val keyDown = androidx.compose.ui.input.key.KeyEvent(keyEvent).key ==
                    androidx.compose.ui.input.key.Key.Enter ||
                    androidx.compose.ui.input.key.KeyEvent(keyEvent).key ==
                    androidx.compose.ui.input.key.Key.DirectionCenter ||
                    androidx.compose.ui.input.key.KeyEvent(keyEvent).key ==
                    androidx.compose.ui.input.key.Key.NumPadEnter
                when {
                    keyDown && androidx.compose.ui.input.key.KeyEvent(keyEvent).type ==
                        androidx.compose.ui.input.key.KeyEventType.KeyDown -> {
                        // Auto-repeated presses, whose repeatCount is above 0, leave the state as
                        // it is.
                        if (keyEvent.repeatCount == 0) {
                            state.value = true
                        }
                        true
                    }
                    keyDown && androidx.compose.ui.input.key.KeyEvent(keyEvent).type ==
                        androidx.compose.ui.input.key.KeyEventType.KeyUp -> {
                        // A release with no recorded press clears the state but does not run
                        // onDone.
                        val hadActivation = state.value
                        state.value = false
                        if (hadActivation) {
                            onDone()
                        }
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
