package app.flix.ui

import androidx.compose.runtime.MutableState

/** The series card's click of the grid lines (kind 2) and rows (kind 3): [SeriesSelectAction]'s selecting. */
@Suppress("UNUSED_PARAMETER")
fun SeriesSelectAction(
    series: SeriesFolder,
    seriesState: MutableState<String?>,
    selectedState: MutableState<String?>,
    kind: Int,
): SeriesSelectAction = SeriesSelectAction(series, seriesState, selectedState)
