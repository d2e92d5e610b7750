/*
 * Runs one playlist import, feeding progress to the shared sync state through a reporter, then
 * writing a final failed or finished state and launching a reset job on the sync scope. The caller
 * gets the import result back without waiting for that reset.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistSync
import com.brivetor.streamla.domain.model.Playlist
import kotlinx.coroutines.launch

internal class PlaylistImportTask(
    private val sync: PlaylistSync,
    private val importBlock: suspend (PlaylistProgressReporter) -> Result<Playlist>,
    private val playlistUrl: String,
    private val payload: Any?,
) {
    suspend fun run(): Result<Playlist> {
        // A thrown error and a returned failure end up in the same result.
        val result =
            runCatching {
                val reporter = PlaylistProgressReporter(0, sync, playlistUrl)
                importBlock(reporter)
            }.getOrElse { Result.failure(it) }

        // Failure wins here: getOrThrow below runs only when no exception is present, so it does
        // not throw.
        sync.syncState.value =
            result
                .exceptionOrNull()
                ?.let { error ->
                    PlaylistFailed(
                        playlistId = playlistUrl,
                        type = SyncType.IMPORT,
                        message = error.message ?: "The playlist could not be imported.",
                    )
                }
                ?: FinishedPlaylistResult(
                    playlistId = playlistUrl,
                    type = SyncType.IMPORT,
                    channelCount = result.getOrThrow().channelCount,
                )

        val failed = result.isFailure

        // Launched, not awaited, so run returns before the reset job finishes.
        sync.scope.launch {
            PlaylistStateResetJob(failed, sync, payload).run()
        }

        return result
    }
}
