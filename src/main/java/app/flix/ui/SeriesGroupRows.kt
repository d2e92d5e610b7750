/*
 * Lays out one row of a series grid: each folder gets an equal-weight focusable cell holding a
 * SeriesCard, and spacers fill the leftover slots. Details, progress and download status come from
 * state maps keyed by folder name, while watched status comes from episode channel ids. Clicks and
 * the card's download action go to the caller's callbacks and the view model.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import components.SeriesCard
import app.download.DownloadSnapshot as DownloadTask
import media.WatchProgress
import widgets.focusableCard

/**
 * Renders one row of series cards, padding the row up to [columnCount] slots.
 */
@Composable
internal fun SeriesGroupRow(
    row: List<SeriesFolder>,
    columnCount: Int,
    selectedKey: String,
    onFocused: () -> Unit,
    onSeriesClick: (SeriesFolder) -> Unit,
    onSeriesLongClick: (SeriesFolder) -> Unit,
    viewModel: FlixViewModel,
    seriesDetailsState: State<Map<String, String>>,
    watchedIds: Set<String>,
    progressState: State<Map<String, WatchProgress>>,
    downloadState: State<Map<String, DownloadTask>>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        row.forEach { folder ->
            val seriesKey = "series:${folder.name}"
            // A folder named Alpha is selected only when selectedKey is "series:Alpha".
            val selected = selectedKey == seriesKey

            Box(modifier = Modifier.weight(1f).focusableCard(onFocused, selected)) {
                val details = seriesDetailsState.value[folder.name]
                // True if any episode's channel id is in watchedIds, so a folder with no episodes
                // counts as unwatched.
                val watched = folder.episodes.any { watchedIds.contains(it.channel.id) }
                val progress = progressState.value[folder.name]
                val download = downloadState.value[folder.name]

                SeriesCard(
                    folder,
                    { onSeriesClick(folder) },
                    { onSeriesLongClick(folder) },
                    details,
                    true,
                    watched,
                    progress,
                    download,
                    { viewModel.downloadSeries(folder) }
                )
            }
        }

        // Fill empty slots in last row
        repeat(columnCount - row.size) {
            // With 10 columns and 7 folders this adds 3 spacers, so a short row keeps the same
            // cell widths as a full row; a negative count adds none.
            Spacer(Modifier.weight(1f))
        }
    }
}
