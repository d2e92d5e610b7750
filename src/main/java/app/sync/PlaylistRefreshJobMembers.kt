package app.sync

import app.prefs.StreamlaPreferences
import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.data.repository.PlaylistSync
import com.brivetor.streamla.domain.model.Playlist
import kotlinx.coroutines.flow.MutableStateFlow

// The names [refreshPlaylistJob] (PlaylistRefreshJob.kt) calls the sync's parts by.

/** The preferences the refresh time is written to. */
internal val PlaylistSync.prefs: StreamlaPreferences get() = appPreferences

/** The time of the last playlist refresh, as the settings show it. */
@Suppress("UNCHECKED_CAST")
internal val PlaylistSync.lastPlaylistRefresh: MutableStateFlow<Long>
    get() = appPreferences.lastPlaylistRefreshState as MutableStateFlow<Long>

/** The run that owns the published state. */
internal val PlaylistSync.currentToken: Any? get() = importToken

/** Downloads the playlist again, reporting progress through [reporter]. */
internal suspend fun PlaylistRepository.reorderChannels(playlistId: Long, reporter: (RefreshProgress) -> Unit): Result<Playlist> =
    refreshPlaylist(playlistId, reporter)

/** A refresh or import reporter for [source] (mode 0 import, else refresh). */
internal fun PlaylistProgressReporter(sync: PlaylistSync, source: String, mode: Int) = PlaylistProgressReporter(mode, sync, source)
