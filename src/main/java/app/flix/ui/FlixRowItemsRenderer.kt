/*
 * Draws one entry of a lazy list of series folders as selectable cards. The kind chosen at
 * construction decides what an entry is: kind 0 treats it as a line of folders spread across the
 * full width, and any other kind treats it as a single folder at fixed card width. Both paths
 * build the same card. It is highlighted when the shared selection key names the folder and no
 * focus key is set, and its title, poster summary, status details and downloaded flag are all
 * looked up by folder name. Click, secondary-click and action callbacks are remembered objects, so
 * recomposition reuses them until their keys change.
 */
package app.flix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.remote.MediaDetails
import app.media.remote.MediaSummary
import app.ui.common.selectionHighlight
import app.ui.home.ChannelOrProfileItemContent
import app.ui.theme.CardWidth
import com.brivetor.streamla.ui.screen.flix.FlixViewModel

/**
 * rows is untyped, so each element must be a List of SeriesFolder for kind 0 or a SeriesFolder
 * otherwise; any other element makes the casts in renderItems throw ClassCastException.
 */
class FlixRowItemsRenderer(
    private val rows: List<*>,
    private val selectedState: MutableState<String?>,
    private val focusState: MutableState<String?>,
    private val downloadedIds: Set<String>,
    private val viewModel: FlixViewModel,
    private val titleMap: State<Map<String, String>>,
    private val posterMap: State<Map<String, MediaSummary>>,
    private val statusMap: State<Map<String, MediaDetails>>,
    private val focusedItem: MutableState<Boolean>,
    private val kind: Int,
) {
    @Composable
    fun renderItems(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // One grid line of up to six cards; unused slots are filled with spacers
                @Suppress("UNCHECKED_CAST")
                val line = rows[index] as List<SeriesFolder>
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    for (row in line) {
                        // Selection is a string key of the form series:name: for example,
                        // series:Drama highlights the folder named Drama, but only while
                        // focusState is null.
                        val selected = selectedState.value == "series:${row.name}" && focusState.value == null
                        val selectionAction = remember(selectedState) { SelectionStateAction(selectedState, 15) }
                        Box(modifier = Modifier.weight(1f).selectionHighlight(selectionAction, selected)) {
                            // Each map lookup yields null when the folder name has no entry, and
                            // the card receives that null as is.
                            val title = titleMap.value[row.name]
                            val downloaded = downloadedIds.contains(row.name)
                            val summary = posterMap.value[row.name]
                            val details = statusMap.value[row.name]
                            // Keyed on the row and both state holders, so a new callback object is
                            // created only when one of those objects changes.
                            val onClick = remember(selectedState, row, focusState) {
                                SeriesSelectAction(row, selectedState, focusState, 2)
                            }
                            val onSecondaryClick = remember(row) { SeriesStateAction(row, focusedItem, 2) }
                            val onAction = remember(viewModel, row) { SeriesViewModelAction(viewModel, row, 5) }
                            ChannelOrProfileItemContent(
                                item = row,
                                onClick = onClick,
                                onSecondaryClick = onSecondaryClick,
                                title = title,
                                isDownloaded = downloaded,
                                summary = summary,
                                details = details,
                                onAction = onAction,
                            )
                        }
                    }
                    // Pads short lines so every card keeps a one-sixth share of the width: a line
                    // of 4 folders gets 2 spacers, and a count of zero or less adds none.
                    repeat(6 - line.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
            else -> {
                val row = rows[index] as SeriesFolder
                val selected = selectedState.value == "series:${row.name}" && focusState.value == null
                val selectionAction = remember(selectedState) { SelectionStateAction(selectedState, 16) }
                // This is the same card as in grid lines, but sized to the fixed CardWidth instead
                // of a weighted share of a Row.
                Box(modifier = Modifier.width(CardWidth).selectionHighlight(selectionAction, selected)) {
                    val title = titleMap.value[row.name]
                    val downloaded = downloadedIds.contains(row.name)
                    val summary = posterMap.value[row.name]
                    val details = statusMap.value[row.name]
                    val onClick = remember(selectedState, row, focusState) {
                        SeriesSelectAction(row, selectedState, focusState, 3)
                    }
                    val onSecondaryClick = remember(row) { SeriesStateAction(row, focusedItem, 3) }
                    val onAction = remember(viewModel, row) { SeriesViewModelAction(viewModel, row, 6) }
                    ChannelOrProfileItemContent(
                        item = row,
                        onClick = onClick,
                        onSecondaryClick = onSecondaryClick,
                        title = title,
                        isDownloaded = downloaded,
                        summary = summary,
                        details = details,
                        onAction = onAction,
                    )
                }
            }
        }
    }
}
