/*
 * Wraps a menu action so the shared menu state is reset around it.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState

/** Resets the menu state and runs [action]; [kind] decides the order and the reset value. */
@Suppress("FunctionName")
internal class DismissMenuAction(
    private val kind: Int,
    private val action: Function0<Unit>,
    private val stateSetter: MutableState<Boolean?>,
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 0 and 3 run the action first and then set false. Kind 2 sets null before running
        // it. Kind 1 and every other kind set false first. The order matters when the action reads
        // or writes the same state.
        when (kind) {
            0 -> {
                action.invoke(); stateSetter.value = false
            }

            1 -> {
                stateSetter.value = false; action.invoke()
            }

            2 -> {
                stateSetter.value = null
                action.invoke()
            }

            3 -> {
                action.invoke(); stateSetter.value = false
            }

            else -> {
                stateSetter.value = false; action.invoke()
            }
        }
    }
}
