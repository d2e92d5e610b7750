/*
 * Draws the Flix library titles three ways: as text lines (LibraryLine), as fixed grid rows
 * (LibraryGridRow) and as lazily scrolled group rows (LibraryGroupRow). Every layout writes the
 * focused item's id into the shared focusedKey. The Series and Movie wrappers only choose the card
 * or click handlers. A series click clears focusedKey and sets expandedKey to the folder's string
 * form, and a long press sets menuTarget. A film click or long press goes to the caller's onOpen
 * or onMenu.
 */
package app.flix.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.ui.compose.SectionHeader
import com.brivetor.streamla.domain.model.FlixTitle
import com.brivetor.streamla.ui.screen.flix.FlixViewModel
import theme.AppColors
import theme.AppDimens

// The Flix library outside the front page: its titles as a list, a grid or grouped rows.

/** Shown alone while the series load. */
@Composable
fun SeriesLoadingPlaceholder() = FrontLoadingPlaceholder()

/** Shown alone while the films load. */
@Composable
fun MoviesLoadingPlaceholder() = FrontLoadingPlaceholder()

/** A group's title ("Drama Films", a decade, ...). */
@Composable
fun GroupHeader(title: String) = SectionHeader(title)

/** One line of the list layout: the title and its category; [onClick] opens it, a long press its menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LibraryLine(item: FlixItem, focusedKey: MutableState<String?>, onClick: () -> Unit, onLongClick: () -> Unit) {
    // A title that is neither a SeriesFolder nor a FlixTitle makes the cast throw a
    // ClassCastException.
    val (name, group) = when (val title = item.title) {
        is SeriesFolder -> title.name to title.groupTitle
        else -> (title as FlixTitle).name to title.groupTitle
    }
    // Padding comes after combinedClickable in the chain, so the whole padded line responds to
    // clicks and long presses. Gaining focus records item.id.
    Column(
        Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) focusedKey.value = item.id }
            .combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // Names are cut to one line.
        Text(name, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyLarge, maxLines = 1)
        // The category line appears only when groupTitle is not null.
        group?.let { Text(it, color = AppColors.TextSecondary, style = MaterialTheme.typography.labelSmall, maxLines = 1) }
    }
}

/** A series in the list layout: a click expands it ([expandedKey]). */
@Composable
fun SeriesListItem(
    item: FlixItem,
    focusedKey: MutableState<String?>,
    expandedKey: MutableState<String?>,
    downloads: State<Any?>,
    watched: State<Any?>,
    progress: State<Any?>,
    menuTarget: MutableState<Any?>,
) = LibraryLine(item, focusedKey, { focusedKey.value = null; expandedKey.value = item.title.toString() }) { menuTarget.value = item.title }

/** A film in the list layout: a click opens it ([onOpen]). */
@Composable
fun MovieListItem(item: FlixItem, focusedKey: MutableState<String?>, onOpen: (Any?) -> Unit, onPlay: (Any?) -> Unit, watched: State<Any?>, onMenu: (Any?) -> Unit) =
    LibraryLine(item, focusedKey, { onOpen(item.title) }) { onMenu(item.title) }

/** One row of the grid layout, its cards drawn by [card]. */
@Composable
private fun LibraryGridRow(items: List<FlixItem>, focusedKey: MutableState<String?>, card: @Composable (Any?) -> Unit) {
    // A plain Row composes all of its cards at once, each spaced 10 dp apart.
    Row(Modifier.padding(horizontal = 16.dp, vertical = 5.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        for (item in items) {
            // Every card gets the fixed card width, and focus inside its box records that item's
            // id.
            Box(Modifier.width(AppDimens.cardWidth).onFocusChanged { if (it.isFocused) focusedKey.value = item.id }) { card(item.title) }
        }
    }
}

/** A group's titles in one row, their cards drawn by [card]. */
@Composable
private fun LibraryGroupRow(items: List<FlixItem>, focusedKey: MutableState<String?>, card: @Composable (Any?) -> Unit) {
    // LazyRow composes only the cards in view.
    LazyRow(contentPadding = PaddingValues(horizontal = AppDimens.edgePadding), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keying by id lets each card's state follow its title when the list changes order.
        items(items, key = { it.id }) { item ->
            Box(Modifier.width(AppDimens.cardWidth).onFocusChanged { if (it.isFocused) focusedKey.value = item.id }) { card(item.title) }
        }
    }
}

/**
 * One row of the series grid, its cards drawn by the first commit's [FlixItemRenderer]: a click
 * expands the series ([expandedKey]), a long press makes it the series menu's target.
 */
@Composable
fun LazyItemScope.SeriesGridRow(
    items: List<FlixItem>,
    focusedKey: MutableState<String?>,
    expandedKey: MutableState<String?>,
    favoriteSeries: Set<Any?>,
    viewModel: FlixViewModel,
    progress: State<Any?>,
    watched: State<Any?>,
    downloads: State<Any?>,
    menuTarget: MutableState<Any?>,
) {
    // Every item's title must be a SeriesFolder, or the cast throws.
    val folders = items.map { it.title as SeriesFolder }
    // The TMDB details looked up so far give the rating and genres of the cards' info line.
    val details = rememberUpdatedState(
        folders.mapNotNull { f -> viewModel.detailsCache[f.name]?.let { f.id to it.toMediaDetails(f.seasonCount, f.episodeCount, emptyList()) } }.toMap(),
    )
    // Rebuilt on each recomposition with the current focusedKey value. A click clears focus before
    // it sets expandedKey, and a long press makes the folder the menu target.
    val renderer = FlixItemRenderer(
        folders, focusedKey.value, {}, { focusedKey.value = null; expandedKey.value = it.toString() }, { menuTarget.value = it },
        details, rememberUpdatedState(emptyMap()), rememberUpdatedState(emptyMap()),
    )
    // The card's index is found by equality in folders, so two equal titles both resolve to the
    // first position.
    LibraryGridRow(items, focusedKey) { title -> renderer(this@SeriesGridRow, folders.indexOf(title)) }
}

/** The series of one group, in a row. */
@Composable
fun SeriesGroup(
    focusedKey: MutableState<String?>,
    expandedKey: MutableState<String?>,
    menuTarget: MutableState<Any?>,
    progress: State<Any?>,
    watched: State<Any?>,
    downloads: State<Any?>,
    viewModel: FlixViewModel,
    items: List<FlixItem>,
    favoriteSeries: Set<Any?>,
) = LibraryGroupRow(items, focusedKey) { SeriesCard(it, favoriteSeries, focusedKey, expandedKey, viewModel, progress, watched, downloads, menuTarget) }

/** One row of the film grid. */
@Composable
fun MovieGridRow(
    items: List<FlixItem>,
    focusedKey: MutableState<String?>,
    onOpen: (Any?) -> Unit,
    onPlay: (Any?) -> Unit,
    onAction: Function<Unit>,
    progress: State<Any?>,
    favorites: State<Any?>,
    watched: State<Any?>,
    downloads: State<Any?>,
    onMenu: (Any?) -> Unit,
) = LibraryGridRow(items, focusedKey) { MovieCard(it, onOpen, onPlay, onAction, progress, favorites, watched, downloads, onMenu) }

/** The films of one group, in a row. */
@Composable
fun MovieGroup(
    focusedKey: MutableState<String?>,
    progress: State<Any?>,
    favorites: State<Any?>,
    watched: State<Any?>,
    downloads: State<Any?>,
    items: List<FlixItem>,
    onOpen: (Any?) -> Unit,
    onPlay: (Any?) -> Unit,
    onMenu: (Any?) -> Unit,
    onAction: Function<Unit>,
) = LibraryGroupRow(items, focusedKey) { MovieCard(it, onOpen, onPlay, onAction, progress, favorites, watched, downloads, onMenu) }
