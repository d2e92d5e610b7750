/*
 * Builds the pieces of the live TV home list as composable lambdas, each handed to the list's item
 * or items calls: the spotlight of the last watched channel, the Favourites and Recently Watched
 * tile rows, the catalog header, the placeholder, list and grid rows, and fixed headers. Most
 * builders take State and MutableState holders typed Any? and cast them inside. The list reads
 * current values during composition, and rows write focus, highlight and menu targets back into
 * holders the home owns. Tile rows all go through ChannelTileRow, and programme titles through
 * programmeOf, which looks a channel up by EPG id in the on-now map. ChannelItem draws one list
 * row and routes the remote's channel keys; the onChannelKey extension turns a key into a category
 * change, and selectProfile starts a PIN job in the view model's scope.
 */
package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.graphics.ImageOrTitle
import app.sync.ProfilePinJob
import app.ui.modifier.restoreFocus
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.domain.model.UserProfile
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.profiles.ProfilesViewModel
import kotlinx.coroutines.launch
import theme.AppColors

/*
 * The rows the first commit's home list (HomeContentBuilder) puts in its lazy list: the personal
 * sections (the last watched channel, Recently Watched, Favourites), the catalog header and the
 * channels of the selected category as guide rows (app.ui.epg.EpgRow), list rows
 * (ChannelOrProfileItemContent) or grid rows (CategoryItems).
 */

/**
 * A row's content as the home list hands it to `item`: [block] itself (the group [key] and [tracked]
 * are the Compose compiler's, which makes its own groups for a composable lambda).
 */
@Suppress("UNUSED_PARAMETER")
fun composableLambdaInstance(key: Int, tracked: Boolean, block: @Composable LazyItemScope.() -> Unit) = block

/** The content of `items`' rows, taking the index: [block] itself. */
@Suppress("UNUSED_PARAMETER")
fun composableLambdaInstance(key: Int, tracked: Boolean, block: @Composable LazyItemScope.(Int) -> Unit) = block

/** Opens a channel's menu from a row that has no state for it (the guide rows); the home provides it. */
val LocalChannelMenu = staticCompositionLocalOf<(Channel) -> Unit> { {} }

/** The programme on now of [channel] in [onNow] (programmes by EPG id). */
@Suppress("UNCHECKED_CAST")
private fun programmeOf(onNow: State<Any?>, channel: Channel): EpgProgram? =
    channel.epgId?.let { (onNow.value as Map<String, EpgProgram>)[it] }

/** A row of channel tiles; a click runs [onClick], a long press [onLongClick]; the tile of [focusId] takes the focus. */
@Composable
private fun ChannelTileRow(
    channels: List<Channel>,
    onNow: State<Any?>,
    focusId: MutableState<String?>,
    favourites: Set<String>,
    onClick: (Channel) -> Unit,
    onLongClick: (Channel) -> Unit,
    onFocused: (Channel) -> Unit = {},
) {
    // Tiles sit side by side with an 8 dp gap, and only the tiles scrolled into view are composed.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keying by channel id keeps each tile's state with its channel when the list changes
        // order. A tile is told to take the focus only while focusId holds its id, and the
        // callback it gets sets focusId back to null. The favourites set decides the starred flag,
        // and the on-now title is null when programmeOf finds nothing.
        items(channels, key = { it.id }) { channel ->
            app.ui.channel.ChannelItem(
                channel, programmeOf(onNow, channel)?.title, { onLongClick(channel) }, { onFocused(channel) },
                channel.id in favourites, false, { onClick(channel) }, {},
                Modifier.width(160.dp).restoreFocus(focusId.value == channel.id) { focusId.value = null },
            )
        }
    }
}

/**
 * The spotlight: the channel watched last (the first of [recentItems]) with its programme on now
 * ([onNow]) and how far it has run at [now]; a click plays it. [focusRequester] lets the home move
 * the focus to it.
 */
@Suppress("UNCHECKED_CAST")
fun HomeSection(
    focusRequester: FocusRequester,
    onItemClick: (Any?) -> Unit,
    recentItems: State<List<Any?>>,
    onNow: State<Any?>,
    now: State<Long>,
): @Composable LazyItemScope.() -> Unit = {
    val channel = recentItems.value.first() as Channel
    val programme = programmeOf(onNow, channel)
    Card(onClick = { onItemClick(channel) }, modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)) {
        // first() above throws on an empty list, so this item may only be added while recentItems
        // holds at least one entry. That entry must also be a Channel for the cast to succeed.
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            ImageOrTitle(channel.name, channel.logoUrl, Modifier.size(72.dp), RoundedCornerShape(8.dp), padding = 6.dp, fontSize = 14.sp)
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the text column the width left after the logo and the spacer.
            Column(Modifier.weight(1f)) {
                Text(channel.name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
                // Without a programme on now (no EPG id, or no entry for it), only the name shows
                // and the progress bar is left out.
                if (programme != null) {
                    Text(programme.title, color = AppColors.TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // The length is at least 1 ms, so a programme whose end equals its start can't
                    // divide by zero.
                    val length = (programme.endTime - programme.startTime).coerceAtLeast(1L)
                    // This is the share of the programme already run, clamped to 0..1. Start 1
                    // 000, end 4 600 and now 2 800 give 1 800 / 3 600 = 0.5; a now before the
                    // start gives 0 and one past the end gives 1. The value is recomputed whenever
                    // now changes, because now is read here.
                    val done = ((now.value - programme.startTime).toFloat() / length).coerceIn(0f, 1f)
                    Box(Modifier.padding(top = 6.dp).fillMaxWidth().height(4.dp).background(AppColors.Surface)) {
                        // fillMaxWidth(done) takes that fraction of the surface-coloured track's
                        // width, so 0.5 fills half of it.
                        Box(Modifier.fillMaxWidth(done).height(4.dp).background(AppColors.Accent))
                    }
                }
            }
        }
    }
}

/**
 * The Favourites row: [favourites] as tiles with their programme on now ([onNow]); the tile of
 * [focusId] takes the focus, a click plays ([onItemClick]), a long press hands the channel to
 * [menuTarget] (the home opens its menu).
 */
@Suppress("UNCHECKED_CAST")
fun HomeSection(
    favourites: State<List<Any?>>,
    onNow: State<Any?>,
    focusId: MutableState<String?>,
    onItemClick: (Any?) -> Unit,
    menuTarget: MutableState<Any?>,
): @Composable LazyItemScope.() -> Unit = {
    ChannelTileRow(favourites.value as List<Channel>, onNow, focusId, emptySet(), onItemClick, { menuTarget.value = it })
}

/**
 * The catalog's header: [title] (the selected category) and how many channels it holds
 * ([count]); [sortMode] is the folder's sort, with the direction the view model holds.
 */
@Suppress("UNUSED_PARAMETER")
fun HomeSection(
    title: String,
    viewModel: HomeViewModel,
    style: State<String>,
    sortMode: State<Any?>,
    count: State<Any?>,
): @Composable LazyItemScope.() -> Unit = {
    val ascending = viewModel.sortAscending.collectAsState()
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The count is printed through its toString, whatever type the State holds, followed by
        // the word channels.
        Text("$title \u00b7 ${count.value} channels", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        // The sort mode's toString is lowercased, underscores become spaces and the first letter
        // is upper-cased, so a constant AB_CD shows as Ab cd. One of two direction marks follows,
        // chosen by sortAscending. That flow is collected here, so the label changes when the
        // direction flips.
        Text(
            sortMode.value.toString().lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() } + if (ascending.value) " \u2191" else " \u2193",
            color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** The Recently Watched header of kind [kind] (ContinueHeaderContent); its Clear all sets [state] to true. */
@Suppress("UNCHECKED_CAST")
fun HeaderContent(state: MutableState<Any?>, kind: Int): @Composable LazyItemScope.() -> Unit =
    ContinueHeaderContent(kind, state)

/**
 * The Recently Watched row: [recent] as tiles, favourites ([viewModel]'s) starred; the tile of
 * [focusId] takes the focus, the focused one is kept in [focused]; a click plays ([onItemClick]), a
 * long press hands the channel to [menuTarget].
 */
@Suppress("UNCHECKED_CAST")
fun RecentRow(
    recent: State<List<Any?>>,
    focusId: MutableState<String?>,
    onItemClick: (Any?) -> Unit,
    viewModel: HomeViewModel,
    focused: MutableState<Any?>,
    menuTarget: MutableState<Any?>,
): @Composable LazyItemScope.() -> Unit = {
    val favourites = viewModel.favoriteIds.collectAsState()
    ChannelTileRow(recent.value as List<Channel>, NoProgrammes, focusId, favourites.value, onItemClick, { menuTarget.value = it }) { focused.value = it }
}

/** Grey rows of [columns] places while the catalog loads. */
fun PlaceholderRow(columns: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Row(Modifier.fillMaxWidth()) {
        // Each column gets an equal share of the width through weight(1f), and each cell draws the
        // same placeholder for the row index; 4 columns give four equal grey cells.
        repeat(columns) { Box(Modifier.weight(1f)) { ChannelPlaceholderRow(index) } }
    }
}

/**
 * A list row of the catalog: the first commit's [ChannelOrProfileItemContent] for the channel at
 * the index of [channels], with the same arguments in the same order.
 */
@Suppress("UNCHECKED_CAST")
fun ChannelListRow(
    focusId: MutableState<String?>,
    onItemClick: (Any?) -> Unit,
    onFocused: (Any?, Any?) -> Unit,
    viewModel: HomeViewModel,
    channels: State<List<Any?>>,
    favouriteIds: State<Any?>,
    onNow: State<Any?>,
    highlightedId: MutableState<Any?>,
    menuTarget: MutableState<Any?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    ChannelOrProfileItemContent(
        focusId, onItemClick, onFocused, viewModel, channels as State<List<Channel>>, favouriteIds as State<Set<String>>,
        onNow as State<Map<String, EpgProgram>>, highlightedId as MutableState<String?>, menuTarget as MutableState<Channel?>,
    ).drawListItem(this, index)
}

/** No programmes: the small grid's tiles show none. */
private val NoProgrammes: State<Any?> = mutableStateOf(emptyMap<String, EpgProgram>())

/** A row of the small grid: [CategoryItems] without the programme on now. */
@Suppress("UNCHECKED_CAST")
fun SmallGridRow(
    columns: Int,
    rows: List<Any?>,
    focusId: MutableState<String?>,
    onClick: (Any?, Any?) -> Unit,
    onLongClick: (Any?) -> Unit,
    favouriteIds: State<Any?>,
    selectedId: MutableState<Any?>,
    highlightedId: MutableState<Any?>,
): @Composable LazyItemScope.(Int) -> Unit =
    CategoryItems(columns, rows, focusId as MutableState<Any?>, onClick, onLongClick, NoProgrammes, favouriteIds, selectedId, highlightedId)

/** A row of the channel grid: [CategoryItems] with the programme on now ([onNow]). */
@Suppress("UNCHECKED_CAST")
fun ChannelGridRow(
    columns: Int,
    rows: List<Any?>,
    focusId: MutableState<String?>,
    onClick: (Any?, Any?) -> Unit,
    onLongClick: (Any?) -> Unit,
    onNow: State<Any?>,
    favouriteIds: State<Any?>,
    selectedId: MutableState<Any?>,
    highlightedId: MutableState<Any?>,
): @Composable LazyItemScope.(Int) -> Unit =
    CategoryItems(columns, rows, focusId as MutableState<Any?>, onClick, onLongClick, onNow, favouriteIds, selectedId, highlightedId)

/** The home list's fixed items. */
object HomeSingletons {
    /** The header over the Favourites row. */
    val favouritesHeader: @Composable LazyItemScope.() -> Unit = {
        Text("Favourites", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(vertical = 4.dp))
    }

    /** Shown while nothing was watched and nothing is a favourite. */
    val emptyHome: @Composable LazyItemScope.() -> Unit = {
        Text("Channels you watch or add to favourites show here", color = AppColors.TextSecondary, modifier = Modifier.padding(vertical = 24.dp))
    }
}

/**
 * A list row of one channel: logo, name (a star when [isFav]) and [currentProgram]; [index] is the
 * row's inner padding in dp. [isHighlighted] marks it; a click runs [onClick], a long press
 * [onLongClick], focus changes [onFocused]. The channel keys (CH+/CH−) run [onChannelKey] with true
 * for up; the last-channel key runs [onSwitchKey].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelItem(
    channel: Channel,
    isFav: Boolean,
    currentProgram: String?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    isHighlighted: Boolean,
    onFocused: (Boolean) -> Unit,
    onChannelKey: (Boolean) -> Unit,
    onSwitchKey: () -> Unit,
    index: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its size and focus modifiers wrap the card before the
    // focus, key and click handlers are added.
    Card(
        modifier.fillMaxWidth()
            .onFocusChanged { onFocused(it.isFocused) }
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                // Only key-down events are handled. Key-up events and any other key return false,
                // so they pass on to the later modifiers and to focus movement.
                when (event.key) {
                    // CH+ reports true and CH− reports false; the caller decides what the flag
                    // does.
                    Key.ChannelUp -> onChannelKey(true)
                    Key.ChannelDown -> onChannelKey(false)
                    Key.LastChannel -> onSwitchKey()
                    else -> return@onKeyEvent false
                }
                // Returning true consumes the event, so a handled channel key goes no further.
                true
            }
            .combinedClickable(onLongClick = onLongClick, onClick = onClick),
    ) {
        // A highlighted row gets the focused surface colour even without the focus. The vertical
        // padding is index dp, so index 9 gives 9 dp above and below the content.
        Row(
            Modifier.background(if (isHighlighted) AppColors.SurfaceFocused else AppColors.Surface).padding(horizontal = 12.dp, vertical = index.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ImageOrTitle(channel.name, channel.logoUrl, Modifier.size(40.dp), RoundedCornerShape(7.dp), padding = 4.dp, fontSize = 10.sp)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the name column all the width left after the logo, which pushes the
            // favourite mark to the row's end.
            Column(Modifier.weight(1f)) {
                // One line with an ellipsis keeps every row the same height, whatever the name's
                // length.
                Text(channel.name, color = AppColors.TextPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
                if (currentProgram != null) {
                    Text(currentProgram, color = AppColors.TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                }
            }
            if (isFav) Text("\u2605", color = AppColors.Accent)
        }
    }
}

/** CH+ ([up]) or CH− on [channel]'s row opens the category after or before the channel's own. */
fun HomeViewModel.onChannelKey(channel: Channel, up: Boolean) {
    // This flattens the tree one level deep: each top node is followed by its direct subfolders,
    // then custom folders are dropped and only keys are kept. A tree of A (holding A1) and custom
    // folder C (holding B) gives A, A1, B, so the categories inside a custom folder keep their
    // place.
    val names = categoryTree.value.flatMap { listOf(it) + it.subfolders }.filterNot { it.isCustom }.map { it.key }
    // The open category is looked up, or the channel's own group when no category is selected; a
    // name not in the list gives -1.
    val index = names.indexOf(selectedCategory.value ?: channel.groupTitle)
    // getOrNull ignores a step past either end, so CH+ on the last category and CH− on the first
    // do nothing. With -1, CH+ opens the first category and CH− does nothing.
    names.getOrNull(if (up) index + 1 else index - 1)?.let { selectCategory(it) }
}

/** Makes [profile] the active one (a profile chosen from the list: its own PIN is given). */
fun ProfilesViewModel.selectProfile(profile: UserProfile) {
    // The job runs in viewModelScope, so it is cancelled if the view model is cleared before it
    // ends; this call returns at once.
    viewModelScope.launch { ProfilePinJob(profileRepository, profile.id, profile.pinCode).execute() }
}
