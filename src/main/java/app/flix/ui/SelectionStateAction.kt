/*
 * A reusable callback that clears selectedState to null each time it is invoked.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState

/** The selection has been handled (kinds 15: a grid line's card, 16: a row's card): clears [selectedState]. */
class SelectionStateAction(
    private val selectedState: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        selectedState.value = null
    }
}
