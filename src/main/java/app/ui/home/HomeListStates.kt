/*
 * Collects HomeViewModel's flows into Compose State for the home list and bundles them with a few
 * remembered holders in HomeListStates. homeListStates must be called from composition, and the
 * holders it remembers live as long as that call site. clearRecentlyWatched is a suspend helper
 * and must run in a coroutine.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.home.HomeViewModel
import kotlinx.coroutines.flow.first

/**
 * What the live TV home hands its list (HomeContentBuilder), from [HomeViewModel]: the selected
 * category's shown name ([title], null with none), its channels, their programmes in the guide
 * window and on now, the recently watched and favourite channels, and the row states.
 */
internal class HomeListStates(
    val title: State<String?>,
    val channels: State<List<Channel>>,
    val gridRows: List<List<Channel>>,
    val count: State<Any?>,
    val style: State<String>,
    val sortMode: State<Any?>,
    val programmes: State<Any?>,
    val windowStart: State<Any?>,
    val onNow: State<Any?>,
    val recent: State<List<Channel>>,
    val favourites: State<List<Channel>>,
    val focusId: MutableState<String?>,
    val focused: MutableState<Any?>,
    val highlightedId: MutableState<Any?>,
)

/**
 * Each collectAsState subscribes while this composable stays in composition. The derived values
 * recompute when the States they read change, without re-creating their holders.
 */
@Composable
internal fun homeListStates(viewModel: HomeViewModel): HomeListStates {
    val selected = viewModel.selectedCategory.collectAsState()
    val channels = viewModel.displayedChannels.collectAsState()
    val nowPlaying = viewModel.currentPrograms.collectAsState()
    /**
     * The arguments are positional and must follow the constructor's order; the three trailing
     * holders are focusId, focused and highlightedId, all starting at null. gridRows is rebuilt
     * only when the channel list changes: 10 channels give rows of 4, 4 and 2.
     */
    return HomeListStates(
        remember(viewModel) { derivedStateOf { selected.value?.let { viewModel.findCategory(it)?.name ?: it } } },
        channels,
        remember(channels.value) { channels.value.chunked(4) },
        remember(viewModel) { derivedStateOf { channels.value.size } },
        viewModel.layoutMode.collectAsState(),
        viewModel.currentSortMode.collectAsState(),
        viewModel.programs.collectAsState(),
        viewModel.timelineStart.collectAsState(),
        remember(viewModel) { derivedStateOf { nowPlaying.value.filterValues { it != null } as Map<String, EpgProgram> } },
        viewModel.recentlyWatched.collectAsState(),
        viewModel.favoriteChannels.collectAsState(),
        remember { mutableStateOf(null) },
        remember { mutableStateOf(null) },
        remember { mutableStateOf(null) },
    )
}

/** Clear all under Recently Watched: the active profile's recently watched channels leave its history. */
internal suspend fun clearRecentlyWatched(viewModel: HomeViewModel) {
    // first() suspends until the active profile id is known and takes that single value.
    val profile = viewModel.profileRepository.activeProfileId.first()
    // This removes the channels as they are in the recently watched list at this moment, one call
    // per channel, and only for that profile.
    viewModel.recentlyWatched.value.forEach { viewModel.watchHistoryRepository.removeEntry(profile, it.id) }
}
