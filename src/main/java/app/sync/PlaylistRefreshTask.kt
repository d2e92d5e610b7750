/*
 * Suspend function object that takes a coroutine scope, so it can serve as a launched coroutine
 * body. It does not use the scope and forwards the playlist id, name and token to
 * refreshPlaylistJob, completing when that call does.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistSync
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The refresh of one playlist that the settings screen starts in the sync's own scope once it has
 * turned the sync Running under [token]: runs the sync's [refreshPlaylistJob] (PlaylistRefreshJob.kt).
 */
class PlaylistRefreshJob(
    private val sync: PlaylistSync,
    private val playlistId: Long,
    private val playlistName: String,
    private val token: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sync.refreshPlaylistJob(playlistId, playlistName, token)
}
