/*
 * Composes the live TV home from the view model's flows, each collected into Compose state at the
 * top, plus screen-local MutableState flags that drive every menu and dialog. The header row,
 * folder list and channel area only set those flags or call the view model. The block after the
 * Surface reads the flags and shows the matching dialog, which closes by clearing its own flag.
 * Channel menu requests travel through menuRequest, from LocalChannelMenu or the list builder, and
 * an effect turns them into an open menu. The JvmName annotation names the JVM class of these
 * top-level functions LiveHomeScreen.
 */
@file:JvmName("LiveHomeScreen")

package app.ui.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import com.brivetor.streamla.ui.screen.multiview.LocalOpenMultiview
import folders.FolderNode

/**
 * The live TV home: actions on top, the first commit's folder list on the left (ChannelListContent:
 * Favourites first once there are favourites, New folder after the folders) and the
 * channels of the selected category on the right, each with its programmes in the guide window.
 * A long press opens a channel's or a folder's menu (HomeMenus.kt); with the Hidden folder shown
 * (Settings → Live TV) hidden folders are listed last with UNHIDE.
 * Back undoes one step (see [OnBackPressed]) and otherwise calls [onExit]; a past programme's Watch
 * calls [onCatchup].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeScreen(
    onChannelClick: (Channel) -> Unit,
    onRetry: () -> Unit,
    onSearch: () -> Unit,
    onSettings: () -> Unit,
    onAccount: () -> Unit,
    onFavourites: () -> Unit,
    onExit: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
    onCatchup: (Channel, EpgProgram) -> Unit = { _, _ -> },
) {
    val folders by viewModel.categoryTree.collectAsState()
    val expanded by viewModel.expandedFolders.collectAsState()
    val channels by viewModel.displayedChannels.collectAsState()
    val programs by viewModel.programs.collectAsState()
    // These two stay as State objects rather than delegated values because the holders themselves
    // are passed on to OnBackPressed, and selectedCategory also to ChannelMenu.
    val selectedCategory = viewModel.selectedCategory.collectAsState()
    val loading = viewModel.refreshing.collectAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Wall-clock time for the guide rows; the LaunchedEffect keyed on Unit starts tickNow once
    // when the screen enters composition and cancels it when the screen leaves.
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    LaunchedEffect(Unit) { tickNow(now) }
    // In this file these four states are only handed to OnBackPressed.
    val noQuery = remember { mutableStateOf<String?>(null) }
    val noFolder = remember { mutableStateOf<String?>(null) }
    val searchOpen = remember { mutableStateOf(false) }
    val suppressClose = remember { mutableStateOf(false) }
    // Favourite ids are collected twice: this delegated value feeds the favourite count and
    // ChannelMenu, while favouriteIds below stays a State for ChannelGrid and HomeContentBuilder.
    val favourites by viewModel.favoriteIds.collectAsState()
    val customFolders by viewModel.appPreferences.customFolders.collectAsState()
    val hiddenFolders by viewModel.appPreferences.hiddenFolders.collectAsState()
    val showHidden by viewModel.showHero.collectAsState()
    val sortMode by viewModel.currentSortMode.collectAsState()
    // Only "GRID" and "TILES" pick the grid branch below; any other value, such as "LIST", falls
    // through to the list.
    val viewMode by viewModel.layoutMode.collectAsState()
    val nowPlaying = viewModel.currentPrograms.collectAsState()
    val favouriteIds = viewModel.favoriteIds.collectAsState()
    // The channel menu shows only while menuOpen is true and menuChannel is non-null; the grid's
    // long press and the menuRequest effect set both together.
    val menuOpen = remember { mutableStateOf(false) }
    val menuChannel = remember { mutableStateOf<Channel?>(null) }
    // These three holders are handed to ChannelMenu; whichever becomes non-null shows its dialog
    // or runs its action after the layout, and is set back to null to end it.
    val detailsTarget = remember { mutableStateOf<Channel?>(null) }
    val moveTarget = remember { mutableStateOf<Channel?>(null) }
    val removeTarget = remember { mutableStateOf<Channel?>(null) }
    // A folder's node paired with whether its key is in the nested set; a non-null value opens
    // FolderMenu.
    val menuFolder = remember { mutableStateOf<Pair<FolderNode, Boolean>?>(null) }
    val renameTarget = remember { mutableStateOf<String?>(null) }
    val newFolder = remember { mutableStateOf(false) }
    val sortOpen = remember { mutableStateOf(false) }
    val focusKey = remember { mutableStateOf<String?>(null) }
    // Starts true, so the hidden folders section is open when the Hidden folder is shown.
    val hiddenExpanded = remember { mutableStateOf(true) }
    val allChannels by viewModel.channels.collectAsState()
    // Typed Any? because HomeContentBuilder and LocalChannelMenu both write it; only a Channel
    // value opens the menu, through the effect after the layout.
    val menuRequest = remember { mutableStateOf<Any?>(null) }
    // Set to true to clear Recently Watched; the effect after the layout runs the clear and resets
    // it to null.
    val clearRecent = remember { mutableStateOf<Any?>(null) }
    val homeList = homeListStates(viewModel)
    // The handler is rebuilt on each recomposition with the current callbacks, and it receives the
    // State holders rather than their values.
    BackHandler(onBack = OnBackPressed(viewModel, scope, onExit, noQuery, noFolder, selectedCategory, loading, listState, searchOpen, suppressClose))

    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title take all the width the buttons leave, pushing them to
                // the right edge.
                Text("Live TV", style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
                TextButton(onClick = { sortOpen.value = true }) { Text("Sort") }
                TextButton(onClick = onFavourites) { Text("Favourites") }
                // The click action is the LocalOpenMultiview composition local provided higher in
                // the tree, not a parameter of this screen.
                TextButton(onClick = LocalOpenMultiview.current) { Text("Multiview") }
                TextButton(onClick = onSearch) { Text("Search") }
                TextButton(onClick = onSettings) { Text("Settings") }
                TextButton(onClick = onAccount) { Text("Profiles") }
            }
            Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxSize()) {
                // The first commit's folder list, over the folder tree (HomeFolderGroups.kt).
                Box(Modifier.width(260.dp).fillMaxHeight()) {
                    // These three are derived from the folder tree and remembered with folders as
                    // key, so they are rebuilt only when the tree emits a new value.
                    val sections = remember(folders) { toCategoryGroups(folders) }
                    val nodes = remember(folders) { nodesByKey(folders) }
                    val nested = remember(folders) { nestedKeys(folders) }
                    // remember(viewModel) keeps one flow object across recompositions;
                    // collectAsState restarts its collection whenever it is given a different flow
                    // instance.
                    val hiddenGroups by remember(viewModel) { viewModel.hiddenGroups() }.collectAsState()
                    // Unknown keys do nothing; otherwise the pair's second value records whether
                    // the key is nested, and FolderMenu receives it.
                    val openMenu = { key: String -> nodes[key]?.let { menuFolder.value = it to (key in nested) } }
                    // Unhiding wraps the bare key in a FolderNode that uses it for both of its
                    // first two fields, with a zero, empty lists and false for the rest, and
                    // passes that node to HomeActionHandler.
                    val unhide = { key: String -> HomeActionHandler(viewModel, 15)(FolderNode(key, key, 0, emptyList(), false, emptyList())) }
                    // No Home entry: with no category selected the home shows the favourites.
                    ChannelListContent(
                        hideHome = true, favouriteCount = favourites.size, sections = sections, onCreateFolder = { newFolder.value = true },
                        showHidden = showHidden, hiddenEntries = hiddenGroups, hiddenIds = hiddenFolders - hiddenGroups.map { it.id }.toSet(),
                        homeCount = 0, selectedKey = selectedKeyOf(sections, selectedCategory.value), onHomeClick = {}, onHomeLongPress = {},
                        focusKey = focusKey, onFavouritesClick = { viewModel.selectCategory(null) }, displayNames = remember(folders) { displayNamesOf(folders) },
                        expandedIds = expanded, onToggle = viewModel::toggleFolder, onSelect = { viewModel.selectCategory(it.categories.first().name) },
                        onChange = {}, onOpen = {}, onEdit = { openMenu(it.id) }, onRemove = {}, onMoveUp = {}, onMoveDown = {}, onSort = {}, onFilter = {},
                        onMove = { _, _ -> }, onScrollOptions = {}, onNav = {}, mediaSourceId = "", onFocused = {}, onSubItems = {}, onDismiss = {},
                        onRowClick = { category, _ -> viewModel.selectCategory(category.name) }, onRowAction = { _, _ -> }, onRowHold = { category, _ -> openMenu(category.name) },
                        onPlayFirst = { _, _ -> }, onPlayLast = {}, onLongPress = {}, onRowMove = { _, _ -> }, onRowRemove = {},
                        hiddenExpanded = hiddenExpanded, onUnhideGroup = unhide, onUnhideSection = unhide,
                    )
                }
                Spacer(Modifier.width(16.dp))
                val grid = viewMode == "GRID" || viewMode == "TILES"
                // The empty state shows only when nothing is listed and no refresh is running, and
                // then only if a category is selected, the playlist has no channels at all, or the
                // grid is in use. Example: in list mode with no category, displayedChannels is
                // empty while channels holds 200 entries, so the list branch runs and shows the
                // watched and favourite sections instead.
                if (channels.isEmpty() && !loading.value && (selectedCategory.value != null || allChannels.isEmpty() || grid)) {
                    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                        Text("No channels here yet", style = MaterialTheme.typography.titleMedium)
                        Spacer(Modifier.height(12.dp))
                        // Refresh only calls onRetry; this screen changes only when the collected
                        // flows emit.
                        Button(onClick = onRetry) { Text("Refresh") }
                    }
                } else if (grid) {
                    // The first commit's channel grid (ChannelGridRows.kt).
                    ChannelGrid(viewMode, channels, nowPlaying, favouriteIds, listState, onChannelClick) { menuChannel.value = it; menuOpen.value = true }
                } else {
                    // The first commit's home list: the guide rows (EPG) or list rows (LIST) of the selected
                    // category; with none, the last watched channel, Recently Watched and Favourites.
                    val content = HomeContentBuilder(
                        loading.value && channels.isEmpty(), homeList.gridRows, homeList.title, homeList.recent, remember { FocusRequester() },
                        { onChannelClick(it as Channel) }, homeList.onNow, now, homeList.recent, clearRecent, homeList.focusId, viewModel,
                        homeList.focused, menuRequest, homeList.favourites, menuRequest, homeList.title.value.orEmpty(), homeList.style,
                        homeList.sortMode, homeList.count, 1, 4, { _, _ -> }, favouriteIds, homeList.highlightedId, homeList.channels,
                        homeList.programmes, homeList.windowStart,
                    )
                    // Rows inside the list open a channel's menu by calling this local, which only
                    // stores the request; nothing opens during the click itself.
                    CompositionLocalProvider(LocalChannelMenu provides { menuRequest.value = it }) {
                        // The same listState is passed to ChannelGrid, so both layouts share one
                        // scroll state.
                        LazyColumn(Modifier.fillMaxSize(), listState, verticalArrangement = Arrangement.spacedBy(6.dp), content = content)
                    }
                }
            }
        }
    }
    // Keyed on the request, so the effect reruns whenever a new value arrives. A Channel opens the
    // menu, and the request is reset to null so that asking again for the same channel changes the
    // key and fires again. Other values are left in place.
    LaunchedEffect(menuRequest.value) { (menuRequest.value as? Channel)?.let { menuChannel.value = it; menuOpen.value = true; menuRequest.value = null } }
    // Runs only when clearRecent holds true, then resets it to null so a later request retriggers
    // the effect.
    LaunchedEffect(clearRecent.value) { if (clearRecent.value == true) { clearRecentlyWatched(viewModel); clearRecent.value = null } }
    // A local copy lets the null check smart-cast, which Kotlin cannot do on the menuChannel.value
    // property read.
    val channel = menuChannel.value
    if (menuOpen.value && channel != null) ChannelMenu(channel, viewModel, favourites, selectedCategory, menuOpen, detailsTarget, moveTarget, removeTarget)
    // The effect is keyed on the target, so removeFromCategory runs once for each channel;
    // clearing the target then removes the effect from composition.
    removeTarget.value?.let { target -> LaunchedEffect(target) { removeFromCategory(viewModel, target); removeTarget.value = null } }
    moveTarget.value?.let { MoveChannelDialog(it, folders, viewModel) { moveTarget.value = null } }
    // A channel without an epgId, or whose id has no programmes in the map, gets an empty list.
    // Picking a programme closes the dialog before calling onCatchup; dismissing it only closes
    // it.
    detailsTarget.value?.let { ChannelGuideDialog(it, it.epgId?.let { id -> programs[id] }.orEmpty(), { p -> detailsTarget.value = null; onCatchup(it, p) }) { detailsTarget.value = null } }
    menuFolder.value?.let { (node, nested) -> FolderMenu(node, nested, customFolders, viewModel, renameTarget) { menuFolder.value = null } }
    // The dialog's starting name is the category's name, else the custom folder's name with the
    // same key, else the key itself.
    renameTarget.value?.let { key -> RenameFolderDialog(key, viewModel.findCategory(key)?.name ?: customFolders.firstOrNull { it.key == key }?.name ?: key, renameTarget) }
    if (newFolder.value) CreateFolderDialog(viewModel, newFolder)
    if (sortOpen.value) ViewOptionsDialog(viewModel) { sortOpen.value = false }
}
