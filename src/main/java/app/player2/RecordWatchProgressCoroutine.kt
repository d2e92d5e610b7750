/*
 * Saves one channel's playback progress for the active profile. It first resolves the profile id,
 * then writes progress, position and duration to watch history, using values captured when the
 * coroutine was built.
 */
package app.player2

import app.sync.ActiveProfileLookup
import app.sync.updateWatchProgress
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope

internal class RecordWatchProgressCoroutine(
    private val viewModel: PlayerViewModel,
    private val channelId: String,
    private val progress: Float,
    private val startTime: Long,
    private val duration: Long,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        val profileId = ActiveProfileLookup(viewModel.profileRepository)
        // The profile id is passed as playlistId, and startTime is passed as the position in
        // milliseconds.
        updateWatchProgress(
            viewModel.watchHistoryRepository,
            playlistId = profileId,
            channelId = channelId,
            progress = progress,
            positionMs = startTime,
            durationMs = duration,
        )
        return Unit
    }
}
