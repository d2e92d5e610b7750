/*
 * Tracks focus and a hold on certain keys through three shared states. primaryState and
 * secondaryState hold booleans, and tertiaryState holds the press start in milliseconds, with 0
 * meaning no press is being timed. Focus events keep primaryState equal to focus and reset the
 * other two on focus loss. Key events return true when the event is consumed and false to let it
 * pass on.
 */
package app.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

// Kinds 0 and 1 react to focus changes; any other kind handles key events with a 500 ms long press.
class FocusKeyHandler(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val tertiaryState: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {

    fun onFocusChanged(focusState: FocusState) {
        primaryState.value = focusState.isFocused
        // Clearing the timer on blur means a later key-down starts a fresh 500 ms count.
        if (!focusState.isFocused) {
            secondaryState.value = false
            tertiaryState.value = 0L
        }
    }

    override fun invoke(event: Any?): Any? {
        when (kind) {
            0, 1 -> {
                onFocusChanged(event as FocusState)
                return Unit
            }
            else -> {
                val keyEvent = event as androidx.compose.ui.input.key.KeyEvent
                val nativeEvent = keyEvent.nativeKeyEvent
                val isActivateKey = k0.a_2.a(androidx.compose.ui.input.key.a_2.a(nativeEvent.keyCode), k0.a_2.v)
                val result: Boolean
                // Only the first key-down of the key matching k0.a_2.v is taken, since repeats
                // have a repeatCount above 0. It sets both flags, which also makes the hold check
                // below return early.
                if (isActivateKey && keyEvent.type == KeyEventType.KeyDown && nativeEvent.repeatCount == 0) {
                    result = true
                    primaryState.value = result
                    secondaryState.value = result
                } else {
                    if (k0.a_2.a(androidx.compose.ui.input.key.a_2.a(nativeEvent.keyCode), k0.a_2.g) ||
                        k0.a_2.a(androidx.compose.ui.input.key.a_2.a(nativeEvent.keyCode), k0.a_2.t)
                    ) {
                        if (keyEvent.type == KeyEventType.KeyDown) {
                            if (secondaryState.value as Boolean) {
                                return true
                            }
                            // Example: the first key-down at time 1000 stores 1000 and returns
                            // false. A repeat at 1600 is 600 ms later, above 500, so both flags
                            // turn true and the event is consumed. Any further key-downs then
                            // return true at once.
                            if ((tertiaryState.value as Number).toLong() == 0L) {
                                tertiaryState.value = System.currentTimeMillis()
                            } else if (System.currentTimeMillis() - (tertiaryState.value as Number).toLong() > 500L &&
                                !(primaryState.value as Boolean)
                            ) {
                                primaryState.value = true
                                secondaryState.value = true
                                return true
                            }
                        } else if (keyEvent.type == KeyEventType.KeyUp) {
                            // Release clears the timer and primaryState but leaves secondaryState
                            // set, so later releases of these keys are also consumed until focus
                            // is lost.
                            val wasLongPressed = primaryState.value as Boolean
                            tertiaryState.value = 0L
                            primaryState.value = false
                            if (wasLongPressed || secondaryState.value as Boolean) {
                                return true
                            }
                        }
                    }
                    result = false
                }
                return result
            }
        }
    }
}
