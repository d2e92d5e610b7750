package app.flix.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import app.download.DownloadSnapshot as DownloadTask
import media.WatchProgress

// Series cards per row
private const val COLUMN_COUNT = 10

/**
 * Lazy list content with one item per row of series.
 */
internal fun seriesRowsContent(
    rows: List<List<SeriesFolder>>,
    selectedKey: String,
    onFocused: () -> Unit,
    onSeriesClick: (SeriesFolder) -> Unit,
    onSeriesLongClick: (SeriesFolder) -> Unit,
    viewModel: FlixViewModel,
    seriesDetailsState: State<Map<String, String>>,
    watchedIds: Set<String>,
    progressState: State<Map<String, WatchProgress>>,
    downloadState: State<Map<String, DownloadTask>>,
): LazyListScope.() -> Unit = {
    items(
        count = rows.size,
        key = { index ->
            rows[index].firstOrNull()?.name ?: index.toString()
        },
        contentType = { "series_row" }
    ) { index ->
        SeriesGroupRow(
            row = rows[index],
            columnCount = COLUMN_COUNT,
            selectedKey = selectedKey,
            onFocused = onFocused,
            onSeriesClick = onSeriesClick,
            onSeriesLongClick = onSeriesLongClick,
            viewModel = viewModel,
            seriesDetailsState = seriesDetailsState,
            watchedIds = watchedIds,
            progressState = progressState,
            downloadState = downloadState
        )
    }
}
