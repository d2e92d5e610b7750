/*
 * A reset callback for a two-field dialog; because all three values are MutableStates, the
 * composables that read them redraw after it runs.
 */
package actions

import androidx.compose.runtime.MutableState

/**
 * Cancel of a settings dialog with two text fields: closes the dialog, whose open flag is
 * [dialog], and empties both fields so the next opening starts blank.
 */
class CredentialsAction(
    private val dialog: MutableState<*>,
    private val first: MutableState<String>,
    private val second: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (dialog as MutableState<Boolean>).value = false
        // The fields are cleared even if the dialog was already closed.
        first.value = ""
        second.value = ""
    }
}
