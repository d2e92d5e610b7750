/*
 * Builds a key-event modifier for TV remotes that fires an action once per select or Enter press;
 * the JvmName lets Java call it as ChipActions.withSelectKey.
 */
@file:JvmName("ChipActions")

package components

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

/** modifier that runs [action] when the remote's select (or Enter) key is released on it. */
fun withSelectKey(modifier: Modifier, action: () -> Any?): Modifier =
    modifier.onKeyEvent {
        val select = it.key == Key.DirectionCenter || it.key == Key.Enter || it.key == Key.NumPadEnter
        // Only the key-up of a select key is consumed; key-downs and other keys return false and
        // pass on to other handlers. The action's result is ignored.
        if (select && it.type == KeyEventType.KeyUp) {
            action()
            true
        } else {
            false
        }
    }
