/*
 * Builds the Compose parts of the downloads screen: a vertical lazy list filled by
 * downloadsListItems, a horizontal lazy row filled by flixRowItems, and a fixed-width row of
 * series folder cards. The two lazy containers only set padding and spacing, then pass every state
 * and callback through unchanged, so their item builders decide how those values are read. The
 * card row looks up titles, progress and select actions in maps keyed by folder name, and marks a
 * card for focus restore when the query names its folder.
 */
package app.download.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import components.FolderCard
import app.flix.ui.SeriesFolder
import focus.restoreFocus
import series.SeriesAction
import series.SeriesProgress
import theme.ScreenHorizontalPadding

// Content of the downloads screen scaffold: a full-size list with room at the bottom.
@Composable
fun ColumnScope.DownloadsScreenContent(
    context: Context,
    launcher: ActivityResultLauncher<String>,
    screenState: MutableState<*>,
    itemsState: MutableState<*>,
    progressState: MutableState<*>,
    selectionState: MutableState<*>,
    dialogState: MutableState<*>,
    menuState: MutableState<*>,
    viewModel: DownloadsViewModel,
    onOpenOfflinePlayer: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // All ten arguments are forwarded in declaration order; the item builder receives the
        // untyped states exactly as given.
        downloadsListItems(
            context,
            launcher,
            screenState,
            itemsState,
            progressState,
            selectionState,
            dialogState,
            menuState,
            viewModel,
            onOpenOfflinePlayer
        )
    }
}

// Horizontally scrolling row item.
@Composable
fun <T, K> LazyItemScope.EmptyDownloads(
    selection: MutableState<*>,
    titles: State<*>,
    progress: State<*>,
    actions: State<*>,
    focusedKey: State<*>,
    items: List<T>,
    onItemClick: (T) -> Unit,
    onItemLongClick: (T) -> Unit,
    onItemFocused: (T) -> Unit,
    onItemAction: (T, K) -> Unit
) {
    LazyRow(
        contentPadding = PaddingValues(start = 8.dp, end = ScreenHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The type parameters T and K only pass through here, so the click, focus and action
        // callbacks must match the element type of items.
        flixRowItems(
            selection,
            titles,
            progress,
            actions,
            focusedKey,
            items,
            onItemClick,
            onItemLongClick,
            onItemFocused,
            onItemAction
        )
    }
}

// One row of up to six series cards; empty slots are filled with spacers so every card keeps the same width.
@Composable
fun LazyItemScope.DownloadsSeriesCards(
    folders: List<SeriesFolder>,
    query: String,
    onFocused: () -> Unit,
    onSeriesSelect: (SeriesFolder) -> Unit,
    onSeriesContextMenu: (SeriesFolder) -> Unit,
    flixModel: FlixViewModel,
    episodeTitles: State<Map<String, String>>,
    favoriteChannelIds: Set<String>,
    seriesProgress: State<Map<String, SeriesProgress>>,
    seriesSelectAction: State<Map<String, SeriesAction>>
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        for (folder in folders) {
            // Weight 1f gives each card, and each filler spacer, an equal share of the row. The
            // restore flag is true only for an exact match; for example, a folder named Drama
            // matches the query "series:Drama".
            Box(modifier = Modifier.weight(1f).restoreFocus(onFocused, query == "series:" + folder.name)) {
                // Reading the State values inside composition makes this card recompose when the
                // title, progress or action maps change.
                val titleMap = episodeTitles.value
                val name = folder.name
                // The label is null when no title is mapped for this folder name.
                val label = titleMap[name]
                // This is true when at least one episode's channel id is in the favourites set; a
                // folder with no episodes gives false.
                val anyFavourite = folder.episodes.any { favoriteChannelIds.contains(it.channel.id) }
                // Each lambda captures its own folder, so a card reports the folder it shows, and
                // the last one calls the series model's selectSeries.
                FolderCard(
                    folder,
                    { onSeriesSelect(folder) },
                    { onSeriesContextMenu(folder) },
                    label,
                    true,
                    anyFavourite,
                    seriesProgress.value[name],
                    seriesSelectAction.value[name],
                    { flixModel.selectSeries(folder) }
                )
            }
        }
        // With 4 folders, 2 spacers are added and each card takes one sixth of the width. With 6
        // or more folders the count is zero or negative, repeat runs no times, and the cards share
        // the width among themselves.
        repeat(6 - folders.size) {
            Spacer(Modifier.weight(1f))
        }
    }
}
