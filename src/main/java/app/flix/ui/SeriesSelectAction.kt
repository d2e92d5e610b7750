/*
 * Selects a series: one state gets the name with a "series:" prefix, the other the bare name.
 */
package app.flix.ui

import androidx.compose.runtime.MutableState

class SeriesSelectAction(
    val series: SeriesFolder,
    val seriesState: MutableState<String?>,
    val selectedState: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        seriesState.value = "series:" + series.name
        selectedState.value = series.name
    }
}
