/*
 * Runs the action only when the condition check passes, then clears the shared flag.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState
import app.ui.effects.ConditionChecker

class ConditionalActionRunnable(
    private val condition: ConditionChecker,
    private val action: () -> Unit,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (condition.check()) {
            action()
            // Cleared only after action returns normally.
            flag.value = false
        }
    }
}
