package app.sync

import com.brivetor.streamla.data.repository.PlaylistRepository
import com.brivetor.streamla.data.repository.PlaylistSync
import com.brivetor.streamla.domain.model.Playlist

/** The repository the sync imports into. */
val PlaylistSync.repository: PlaylistRepository get() = playlistRepository

/**
 * Imports the Xtream account [username] at [host] with the password [passwordProvider] gives when
 * asked; the panel refuses a missing one with its reason.
 */
suspend fun PlaylistRepository.fetchPlaylistChannels(
    host: String,
    username: String,
    passwordProvider: suspend () -> String?,
): Result<Any?> = PlaylistImporter({}, this, host, username, passwordProvider().orEmpty()).run()

/**
 * Imports the playlist at [url] as [playlistName], passing each progress step to [itemCallback];
 * [operation] names the run ("import").
 */
suspend fun PlaylistRepository.fetchPlaylistChannels(
    playlistName: String,
    @Suppress("UNUSED_PARAMETER") operation: String,
    url: String,
    itemCallback: (Any) -> Unit,
): Result<Playlist> = importPlaylistFromUrl(url, playlistName) { itemCallback(it) }
