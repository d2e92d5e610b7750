/*
 * Adapts the player view model, its preferences and its repositories to the names the switcher's
 * loader uses, mostly by forwarding to a member or DAO call. Folder moves are read from the
 * preferences' override map and reduced to a map from channel id to target folder, which
 * resolveChannelId prefers over a channel's own group. Sort settings fall back value by value from
 * a folder's own choice to the global one, and applyChannels hands the chosen order to the view
 * model. History reads are capped at ten entries per profile and type.
 */
package app.player2

import app.prefs.FolderOverride
import app.prefs.StreamlaPreferences
import app.sorting.ChannelSortMode
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.data.db.entity.WatchHistoryEntity
import com.brivetor.streamla.data.repository.ChannelRepository
import com.brivetor.streamla.data.repository.ProfileRepository
import com.brivetor.streamla.data.repository.WatchHistoryRepository
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The names the switcher's source loader (ChannelListLoader) reads, pointing at what the view
// model, its preferences and repositories hold.

/** The switcher's panels as the loader names them. */
typealias ListMode = ChannelPanel

/** The switcher's panel: the groups beside the channel list, or the channel list alone. */
val PlayerViewModel.listMode: MutableStateFlow<ChannelPanel> get() = _panel

/** The app's settings the player reads. */
val PlayerViewModel.settings: StreamlaPreferences get() = appPreferences

/** The Live TV folder moves (channel id -> folder). */
val StreamlaPreferences.channelMappings: ChannelMappings get() = ChannelMappings(channelFolderOverrides)

/** The Live TV folder moves, read where they are used. */
class ChannelMappings(private val overrides: StateFlow<Map<String, FolderOverride>>) {
    /** The moves as they stand now: channel id -> the folder it was moved to. */
    val state: StateFlow<Map<String, String>> get() = MutableStateFlow(overrides.value.mapValues { it.value.to })
}

/** The folder [channel] is listed in: the one it was moved to, else its own group. */
fun PlayerViewModel.Companion.resolveChannelId(channel: Channel, mappings: Map<String, String>): String =
    mappings[channel.id] ?: channel.groupTitle

/** A folder's sort settings: its own choice, else the one for every folder ("__favourites__" is the favourites'). */
fun PlayerViewModel.Companion.resolveEpgState(viewModel: PlayerViewModel, folder: String): Pair<ChannelSortMode, Boolean> {
    // Both folder lookups are nullable, and the mode and the direction each fall back to the
    // global StateFlow on their own, so a folder can keep a custom direction under the global
    // mode.
    val preferences = viewModel.appPreferences
    // Example: if "News" stores only ascending = false, the result is the global mode paired with
    // false; a folder with nothing stored gets both global values. ChannelSortMode.fromKey turns
    // the stored key into the mode.
    return ChannelSortMode.fromKey(preferences.getChannelSortMode(folder) ?: preferences.channelSortMode.value) to
        (preferences.getChannelSortAscending(folder) ?: preferences.channelSortAscending.value)
}

/** [channels] in the sort order [mode], [ascending]. */
suspend fun PlayerViewModel.Companion.applyChannels(
    viewModel: PlayerViewModel,
    channels: List<Channel>,
    mode: ChannelSortMode,
    ascending: Boolean,
): List<Channel> = viewModel.orderChannels(channels, mode, ascending)

/** Lists [channels] of [source] in the switcher, focused on the playing one. */
fun PlayerViewModel.showChannels(source: ShortcutSource, channels: List<Channel>) = selectSwitcherPin(source, channels)

/** The group key of a switcher group. */
val Category2.id: String get() = name

/** A folder's live channels, moved ones included, re-read as channels change. */
fun ChannelRepository.observeLiveByCategory(categoryId: String): Flow<List<Channel>> =
    observeLiveChannelsInCategory(categoryId)

/** The channels of [ids] that exist. */
suspend fun ChannelRepository.toDomainChannels(ids: List<String>): List<Channel> = getChannelsByIds(ids).filterNotNull()

/** The profile's last ten history entries of [type] ("LIVE", "MOVIE", ...), newest first. */
fun WatchHistoryRepository.observeHistory(type: String, profileId: Long): Flow<List<WatchHistoryEntity>> =
    watchHistoryDao.getRecentByType(profileId, type, 10)

/** The active profile's id. */
suspend fun ProfileRepository.getActiveProfileId(): Long = ActiveProfileLookup(this)
