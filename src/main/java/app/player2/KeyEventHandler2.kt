package app.player2

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**
 * Key-event handler for playlist/episode rows.
 * Wraps focus between the first and the last row: Up on row 0 selects row [index],
 * Down on row [index] selects row 0. Does nothing when [modifier] is set or [index] is below 1.
 */
internal class KeyEventHandler2(
    private val modifier: Boolean,
    private val index: Int,
    private val itemCount: Int,
    private val selectedIndex: MutableIntState,
    private val counter: MutableIntState
) : (KeyEvent) -> Boolean {
    override fun invoke(key: KeyEvent): Boolean {
        val native = key.nativeKeyEvent

        // Only key-down events are handled, so the matching key-up is not consumed and a wrap
        // never fires twice.
        if (key.type == KeyEventType.KeyDown && !modifier && index >= 1) {
            val target = when {
                // UP on the first row: jump to the last row
                Key(native.keyCode) == Key.DirectionUp && itemCount == 0 -> index
                // DOWN on the last row: jump to the first row
                Key(native.keyCode) == Key.DirectionDown && itemCount == index -> 0
                else -> return false
            }
            // The counter is bumped on every wrap so observers see a change even when target
            // equals the previous selection.
            selectedIndex.intValue = target
            counter.intValue++
            return true
        }

        // Returning false lets normal focus movement handle all other keys.
        return false
    }
}
