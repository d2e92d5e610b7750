/*
 * Handles left/right keys for seeking. A key-down reports a new position, clamped to 0..1, through
 * onStep. A key-up calls onRelease and resets the shared press counter, so the step size grows
 * only while a key stays held.
 */
package app.player2

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

// Seeks with the left/right keys; the step grows the longer a key is held down.
private class KeyEventHandler(
    private val durationMs: Long,
    private val onStep: (Float) -> Unit,
    private val position: Float,
    private val onRelease: () -> Unit,
    private val pressCount: MutableIntState,
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        val key = Key(nativeEvent.keyCode)
        // Other keys return false, leaving the event unconsumed.
        val dir: Int = when (key) {
            Key.DirectionLeft -> -1
            Key.DirectionRight -> 1
            else -> return false
        }
        return when (event.type) {
            KeyEventType.KeyDown -> {
                pressCount.intValue = pressCount.intValue + 1
                val presses = pressCount.intValue
                // The step is 10 s for presses 1–4, 30 s for presses 5–14 and 60 s after that. For
                // example, on the third right press with durationMs 600000, the delta is
                // 10000/600000 ≈ 0.0167.
                val ms = if (presses < 5) 10000L else if (presses < 15) 30000L else 60000L
                val delta = ms.toFloat() / durationMs * dir
                // Each delta is added to the position given at construction.
                onStep((position + delta).coerceIn(0f, 1f))
                true
            }
            KeyEventType.KeyUp -> { onRelease(); pressCount.intValue = 0; true }
            else -> false
        }
    }
}
