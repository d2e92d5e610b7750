/*
 * Invoking it writes the stored string into the given Compose state, replacing its previous value.
 */
package app.ui.home

import androidx.compose.runtime.MutableState

class AssignStringAction(
    private val value: String,
    private val target: MutableState<String>,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        target.value = value
    }
}
