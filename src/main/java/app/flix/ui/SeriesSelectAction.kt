package app.flix.ui

import androidx.compose.runtime.MutableState

/**
 * Selecting a series stores a "series:"-prefixed id as the open series and the bare id as the
 * selection.
 */
class SeriesSelectAction(
    val series: SeriesGroup,
    val seriesState: MutableState<String?>,
    val selectedState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        seriesState.value = "series:" + series.id
        selectedState.value = series.id
    }
}
