@file:JvmName("LiveHomeScreen")

package app.ui.home

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import folders.FolderNode

/** The guide strip of each channel card covers this much time from the timeline start. */
private const val GUIDE_WINDOW_MS = 4 * 60 * 60_000L

/**
 * The live TV home: actions on top, the folder tree on the left (Favourites first) and the
 * channels of the selected category on the right, each with its programmes in the guide window.
 * Back undoes one step (see [OnBackPressed]) and otherwise calls [onExit].
 */
@Composable
fun HomeScreen(
    onChannelClick: (Channel) -> Unit,
    onRetry: () -> Unit,
    onSearch: () -> Unit,
    onSettings: () -> Unit,
    onAccount: () -> Unit,
    onExit: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val folders by viewModel.categoryTree.collectAsState()
    val expanded by viewModel.expandedFolders.collectAsState()
    val channels by viewModel.displayedChannels.collectAsState()
    val programs by viewModel.programs.collectAsState()
    val windowStart by viewModel.timelineStart.collectAsState()
    val selectedCategory = viewModel.selectedCategory.collectAsState()
    val loading = viewModel.refreshing.collectAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    LaunchedEffect(Unit) { tickNow(now) }
    val noQuery = remember { mutableStateOf<String?>(null) }
    val noFolder = remember { mutableStateOf<String?>(null) }
    val searchOpen = remember { mutableStateOf(false) }
    val suppressClose = remember { mutableStateOf(false) }
    BackHandler(onBack = OnBackPressed(viewModel, scope, onExit, noQuery, noFolder, selectedCategory, loading, listState, searchOpen, suppressClose))

    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Live TV", style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
                TextButton(onClick = onSearch) { Text("Search") }
                TextButton(onClick = onSettings) { Text("Settings") }
                TextButton(onClick = onAccount) { Text("Profiles") }
            }
            Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxSize()) {
                LazyColumn(Modifier.width(260.dp).fillMaxHeight()) {
                    // No selected category shows the favourites (HomeViewModel.categoryChannels).
                    item { FolderRow("Favourites", null, selectedCategory.value == null, 0) { viewModel.selectCategory(null) } }
                    folderItems(folders, expanded, selectedCategory.value, 0, viewModel)
                }
                Spacer(Modifier.width(16.dp))
                if (channels.isEmpty() && !loading.value) {
                    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
                        Text("No channels here yet", style = MaterialTheme.typography.titleMedium)
                        Spacer(Modifier.height(12.dp))
                        Button(onClick = onRetry) { Text("Refresh") }
                    }
                } else {
                    LazyColumn(Modifier.fillMaxSize(), listState, verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        items(channels) { channel ->
                            Card(onClick = ChannelClickAction(onChannelClick, channel, 0), modifier = Modifier.fillMaxWidth()) {
                                ChannelCard(channel, channel.epgId?.let { programs[it] }.orEmpty(), windowStart, windowStart + GUIDE_WINDOW_MS, now.value)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds the rows of [nodes]: a playlist category selects itself, a custom folder opens or closes and,
 * while open, lists what it holds one level deeper.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.folderItems(
    nodes: List<FolderNode>,
    expanded: Set<String>,
    selected: String?,
    depth: Int,
    viewModel: HomeViewModel,
) {
    for (node in nodes) {
        if (!node.isCustom) {
            item { FolderRow(node.name, node.count, selected == node.key, depth) { viewModel.selectCategory(node.key) } }
            continue
        }
        val open = node.key in expanded
        item { FolderRow((if (open) "\u25BE " else "\u25B8 ") + node.name, null, false, depth) { viewModel.toggleFolder(node.key) } }
        // The folder's categories and folders are its subfolders (ChannelRepository.observeFolderTree).
        if (open) folderItems(node.subfolders, expanded, selected, depth + 1, viewModel)
    }
}

/** One row of the folder list, indented by [depth]. */
@Composable
private fun FolderRow(title: String, count: Int?, selected: Boolean, depth: Int, onClick: () -> Unit) {
    Box(Modifier.padding(start = (depth * 16).dp)) { CategoryRow(title, count, selected, onClick) }
}
