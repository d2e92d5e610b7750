/*
 * Acts as a progress callback that turns each progress update into a Running sync state for one
 * playlist, tagged as an import or a refresh by mode.
 */
package app.sync

import com.brivetor.streamla.data.repository.PlaylistSync

internal class PlaylistProgressReporter(
    private val mode: Int,
    private val sync: PlaylistSync,
    private val playlistId: String,
) : (RefreshProgress) -> Unit {
    private fun reportProgress(progress: RefreshProgress) {
        // Mode 0 marks import progress; any other value marks refresh progress.
        when (mode) {
            0 -> {
                // Each update replaces the previous state.
                sync.syncState.value =
                    Running(
                        playlistId = playlistId,
                        type = SyncType.IMPORT,
                        progress = progress,
                    )
            }
            else -> {
                sync.syncState.value =
                    Running(
                        playlistId = playlistId,
                        type = SyncType.REFRESH,
                        progress = progress,
                    )
            }
        }
    }

    override fun invoke(p1: RefreshProgress) {
        reportProgress(p1)
    }
}
