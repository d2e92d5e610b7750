package app.flix.ui

import androidx.compose.runtime.MutableState

/**
 * Callback that writes a fixed SeriesFolder into the given state when invoked.
 */
class SetValueAction(
    val value: SeriesFolder,
    val state: MutableState<SeriesFolder?>
) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
