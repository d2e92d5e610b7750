/*
 * Renders one lazy-list item of titles. In mode 0, rows[index] is a list laid out as an
 * equal-weight row padded to six cells; in any other mode, rows[index] is a single title at the
 * theme's card width. Every cell reads the rating, download snapshot, label and selection for its
 * title id from the shared State maps, and falls back to the idle download state. A cell is
 * highlighted when searchQuery holds its id, and focusHighlight receives a lambda that sets
 * searchQuery back to null.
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
import app.download.DownloadSnapshot
import app.download.IdleState.INSTANCE as IdleDownload
import app.media.remote.MediaSummary
import theme.AppDimens as ThemeDimens
import com.brivetor.streamla.domain.model.FlixTitle

/**
 * Item content for titles: a grid row of up to six titles (mode 0) or a single fixed-width title (mode 1).
 */
@Suppress("unused", "UNCHECKED_CAST")
internal class FlixRowRenderer(
    private val rows: List<Any?>,
    private val searchQuery: MutableState<String?>,
    private val onTitleClick: (FlixTitle) -> Unit,
    private val onPlay: (FlixTitle) -> Unit,
    private val onLongPress: (FlixTitle, Boolean) -> Unit,
    private val ratings: State<Map<String, MediaSummary>>,
    private val progresses: State<Map<String, DownloadSnapshot>>,
    private val labels: State<Map<String, String>>,
    private val selectedIds: State<Set<String>>,
    private val onRemove: (FlixTitle) -> Unit,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Any mode other than 0 renders a single title.
        when (mode) {
            0 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Mode 0 requires rows[index] to be a list of FlixTitle; the padding below
                    // also casts it to List.
                    for (flixTitle in rows[index] as Iterable<FlixTitle>) {
                        // Here searchQuery holds a title id, not query text, and equality with
                        // this id marks the cell.
                        val changed: Boolean = searchQuery.value == flixTitle.id
                        // Keyed only on the state object, so every cell's lambda does the same
                        // thing: it clears the highlighted id.
                        val function0 = remember(searchQuery) { { searchQuery.value = null } }
                        Box(Modifier.weight(1f).focusHighlight(function0, changed)) {
                            val rating = ratings.value[flixTitle.id]
                            // Titles without a snapshot render as idle instead of null.
                            val download = progresses.value[flixTitle.id] ?: IdleDownload
                            val str = labels.value[flixTitle.id]
                            val isSelected = selectedIds.value.contains(flixTitle.id)
                            // Both callbacks run on one click, with onTitleClick first and then
                            // onPlay for the same title.
                            val function02 = remember(flixTitle, onTitleClick, onPlay) {
                                {
                                    onTitleClick(flixTitle)
                                    onPlay(flixTitle)
                                }
                            }
                            val function03 = remember(flixTitle) { { onRemove(flixTitle) } }
                            // Forwards the card's checked flag together with the title, so
                            // onLongPress learns which title changed and whether it is now
                            // selected.
                            val function2 = remember(onLongPress, flixTitle) {
                                { checked: Boolean -> onLongPress(flixTitle, checked) }
                            }
                            FlixTitleCard(
                                title = flixTitle,
                                rating = rating,
                                onClick = function02,
                                onRemove = function03,
                                downloadState = download,
                                label = str,
                                isSelected = isSelected,
                                onSelectedChange = function2,
                            )
                        }
                    }
                    // Pad short rows so every cell keeps the width of a six-column row
                    repeat(6 - (rows[index] as List<*>).size) {
                        // Example: a row of 4 titles adds 2 weighted spacers, so each title takes
                        // one sixth of the width; a full row of 6 adds none, and a negative count
                        // makes repeat run zero times.
                        Spacer(Modifier.weight(1f))
                    }
                }
            }

            else -> {
                // In this mode each rows entry is a single FlixTitle, not a list.
                val flixTitle2 = rows[index] as FlixTitle
                val changed4: Boolean = searchQuery.value == flixTitle2.id
                val function0 = remember(searchQuery) { { searchQuery.value = null } }
                // Uses a fixed width instead of weight, because this cell is not laid out inside a
                // Row.
                Box(Modifier.width(ThemeDimens.cardWidth).focusHighlight(function0, changed4)) {
                    val rating = ratings.value[flixTitle2.id]
                    val download = progresses.value[flixTitle2.id] ?: IdleDownload
                    val str = labels.value[flixTitle2.id]
                    val isSelected = selectedIds.value.contains(flixTitle2.id)
                    val function05 = remember(flixTitle2, onTitleClick, onPlay) {
                        {
                            onTitleClick(flixTitle2)
                            onPlay(flixTitle2)
                        }
                    }
                    val function06 = remember(flixTitle2) { { onRemove(flixTitle2) } }
                    val function7 = remember(onLongPress, flixTitle2) {
                        { checked: Boolean -> onLongPress(flixTitle2, checked) }
                    }
                    FlixTitleCard(
                        title = flixTitle2,
                        rating = rating,
                        onClick = function05,
                        onRemove = function06,
                        downloadState = download,
                        label = str,
                        isSelected = isSelected,
                        onSelectedChange = function7,
                    )
                }
            }
        }
    }
}
