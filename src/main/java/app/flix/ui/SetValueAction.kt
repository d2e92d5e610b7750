package app.flix.ui

import androidx.compose.runtime.MutableState

/**
 * Callback that writes a fixed SeriesGroup into the given state when invoked.
 */
class SetValueAction(
    val value: SeriesGroup,
    val state: MutableState<SeriesGroup?>
) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
