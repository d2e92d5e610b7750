/*
 * Draws the home channel list as a grid. Channels are chunked into rows, and each row is drawn by
 * a ChannelGridContent that draws one tile at a time. Favourites reach the tiles through
 * LocalFavouriteIds, which ChannelGrid provides around the list. Focus, selection and highlight
 * are id states that ChannelGrid creates once and shares with every row. The untyped
 * ChannelGridContent function casts each argument back to its real type, so callers must pass
 * exactly those types.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram

/*
 * The home's channel grid (view modes Grid and Tiles) as the first commit's ChannelGridContent
 * and CategoryItems draw it: rows of [columnCount] channel tiles (app.ui.channel.ChannelItem).
 */

/** The favourite channel ids the grid's tiles mark (the row form of ChannelGridContent has none of its own). */
val LocalFavouriteIds = compositionLocalOf<State<Set<String>>> { mutableStateOf(emptySet()) }

/** One grid row: a tile per channel in [items] through [cell], empty places up to [columnCount]. */
@Composable
fun GridRow(columnCount: Int, items: List<Channel>, cell: ChannelGridContent) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // cell receives the RowScope along with each channel, so a tile can size itself within the
        // row.
        for (channel in items) cell(this, channel)
        // Empty places get weighted spacers: 10 channels in rows of 4 leave a last row of 2 tiles
        // plus 2 spacers. A row longer than columnCount gets none, because repeat with a negative
        // count does nothing.
        repeat(columnCount - items.size) { Spacer(Modifier.weight(1f)) }
    }
}

/** A grid row with space above and below it (the row CategoryItems draws). */
@Composable
fun PaddedList(columnCount: Int, items: List<*>, cell: ChannelGridContent) {
    // filterIsInstance drops anything that is not a Channel, and the empty places are counted from
    // what remains.
    Row(Modifier.padding(vertical = 4.dp)) { GridRow(columnCount, items.filterIsInstance<Channel>(), cell) }
}

/** The tile form of [ChannelGridContent] for a row, with the favourites of [LocalFavouriteIds]. */
@Composable
fun ChannelRowContent(
    focusedId: MutableState<String?>,
    onClick: (Channel, Boolean) -> Unit,
    columnCount: Int,
    onLongClick: (Channel) -> Unit,
    epgPrograms: State<Map<String, EpgProgram>>,
    selectedId: MutableState<String?>,
    highlightedId: MutableState<String?>,
): ChannelGridContent {
    // The State object itself is passed on, not a snapshot of its value.
    val favourites = LocalFavouriteIds.current
    // Rebuilt only when the click handlers, column count or favourite state change. The other
    // states are holders whose values change in place, so they are not used as keys.
    return remember(onClick, columnCount, onLongClick, favourites) {
        ChannelGridContent(focusedId, onClick, columnCount, onLongClick, epgPrograms, favourites, selectedId, highlightedId)
    }
}

/**
 * The tile form of [ChannelGridContent] as CategoryItems asks for it: the same arguments with
 * their types left open (the focused id, the click, the column count, the long press, the
 * programmes on now by EPG id, the favourite ids, the reordered id, the highlighted id).
 */
@Suppress("UNCHECKED_CAST")
fun ChannelGridContent(
    focusState: MutableState<Any?>,
    onActivate: (Any?, Any?) -> Unit,
    variant: Int,
    keyFor: (Any?) -> Any?,
    titleStyle: State<Any?>?,
    subtitleStyle: State<Any?>?,
    leadingState: MutableState<Any?>?,
    trailingState: MutableState<Any?>?,
): ChannelGridContent = ChannelGridContent(
    focusState as MutableState<String?>,
    onActivate as (Channel, Boolean) -> Unit,
    variant,
    keyFor as (Channel) -> Unit,
    titleStyle as State<Map<String, EpgProgram>>,
    subtitleStyle as State<Set<String>>,
    leadingState as MutableState<String?>,
    trailingState as MutableState<String?>,
)

/**
 * The channels of the selected folder as a grid: Grid mode through CategoryItems (four tiles a
 * row), Tiles mode through ChannelGridContent's row form (three bigger tiles a row). A click plays
 * the channel ([onPlay]), a long press opens its menu ([onMenu]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ChannelGrid(
    viewMode: String,
    channels: List<Channel>,
    nowPlaying: State<Map<String, EpgProgram?>>,
    favourites: State<Set<String>>,
    listState: LazyListState,
    onPlay: (Channel) -> Unit,
    onMenu: (Channel) -> Unit,
) {
    // TILES gives three columns and every other mode gives four: 10 channels make rows of 3, 3, 3,
    // 1 or rows of 4, 4, 2.
    val columnCount = if (viewMode == "TILES") 3 else 4
    // An empty channel list gives no rows, so the grid is empty.
    val rows = remember(channels, columnCount) { channels.chunked(columnCount) }
    // derivedStateOf reads nowPlaying inside, so the result follows its changes. Dropping the null
    // values is what makes the cast to a non-null map hold.
    val onNow = remember(nowPlaying) { derivedStateOf { nowPlaying.value.filterValues { it != null } as Map<String, EpgProgram> } }
    // The three id states are made once per ChannelGrid and shared by all rows, so each one holds
    // a single id for the whole grid.
    val focusedId = remember { mutableStateOf<String?>(null) }
    val selectedId = remember { mutableStateOf<String?>(null) }
    val highlightedId = remember { mutableStateOf<String?>(null) }
    // The home has no channel reordering, so selectedId stays empty and a click always plays.
    val onClick = remember(onPlay) { { channel: Channel, _: Boolean -> onPlay(channel) } }
    // Every tile below reads favourites through LocalFavouriteIds.
    CompositionLocalProvider(LocalFavouriteIds provides favourites) {
        LazyColumn(Modifier.fillMaxSize(), listState) {
            if (viewMode == "TILES") {
                // Built inside the list builder, which is not composable, and reused by every row
                // item; each item passes its scope and row index.
                val content = ChannelGridContent(columnCount, rows, focusedId, onClick, onMenu, onNow, selectedId, highlightedId)
                items(rows.size) { content(this, it) }
            } else {
                // CategoryItems takes untyped arguments, so the typed states and lambdas are cast
                // to Any? forms. These casts are unchecked and hold only while the values keep
                // their real types.
                items(
                    rows.size,
                    itemContent = CategoryItems(
                        columnCount, rows, focusedId as MutableState<Any?>, onClick as (Any?, Any?) -> Unit, onMenu as (Any?) -> Any?,
                        onNow as State<Any?>, favourites as State<Any?>, selectedId as MutableState<Any?>, highlightedId as MutableState<Any?>,
                    ),
                )
            }
        }
    }
}
