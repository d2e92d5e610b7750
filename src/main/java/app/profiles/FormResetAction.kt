/*
 * Resets a dialog's form state when invoked. Kind 0 sets the flag to true, clears the name and
 * stores false in the second state. Any other kind clears the flag and stores empty strings.
 */
package app.profiles

import androidx.compose.runtime.MutableState

class FormResetAction(
    private val flagState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val secondState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                flagState.value = true
                nameState.value = ""
                secondState.value = false
            }
            else -> {
                flagState.value = false
                nameState.value = ""
                secondState.value = ""
            }
        }
    }
}
