package app.flix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import rows.FlixRowItem
import theme.AppDimens

/** Content types of the cells of a Flix row: title cards and series folder cards. */
enum class FlixTile { CHANNEL, SERIES }

/** A row of title cards; [titles] holds the titles by item key, [query] the id to focus. */
@Composable
fun FlixRowsSection(
    items: List<FlixRowItem>,
    titles: Map<String, Any>,
    query: String,
    onOpen: () -> Unit,
    onPlay: (Any?) -> Any?,
    onInfo: (Any?) -> Any?,
) = FlixCardRow(0, items, titles, query, onOpen, onPlay, onInfo)

/** A row of series folder cards; [titles] holds the folders by item key, [query] the "series:" key to focus. */
@Composable
fun FlixSeriesRowsSection(
    items: List<FlixRowItem>,
    titles: Map<String, Any>,
    query: String,
    onOpen: () -> Unit,
    onPlay: (Any?) -> Any?,
    onInfo: (Any?) -> Any?,
) = FlixCardRow(1, items, titles, query, onOpen, onPlay, onInfo)

/** A lazy row of the cells [FlixRowContentBuilder] of [kind] builds. */
@Composable
private fun FlixCardRow(
    kind: Int,
    items: List<FlixRowItem>,
    titles: Map<String, Any>,
    query: String,
    onOpen: () -> Unit,
    onPlay: (Any?) -> Any?,
    onInfo: (Any?) -> Any?,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = AppDimens.edgePadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) { FlixRowContentBuilder(kind, items, titles, query, onOpen, onPlay, onInfo)(this) }
}

/** Passes a series folder to a callback, none while it is missing; [mode] 6 is play, 7 info. */
class FlixCallbackLambda(
    private val folder: SeriesFolder?,
    private val callback: (Any?) -> Any?,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        if (folder != null) callback(folder)
    }
}
