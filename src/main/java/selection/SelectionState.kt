/*
 * Each call overwrites holder, so only the latest report is kept; for the focus kinds a FocusState
 * is reduced to a plain Boolean, and anything else throws on the cast.
 */
package selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * One-argument setters bound to a state, picked by [kind]: 2, 8 and 9 keep whether a card holds focus,
 * any other kind (15, 16: text fields) stores the value it is given.
 */
class SelectionState(
    @JvmField val holder: MutableState<Any?>,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2, 8, 9 -> holder.value = (value as FocusState).isFocused
            else -> holder.value = value
        }
    }
}
