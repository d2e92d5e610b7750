/*
 * Inserts a watch-history entry for the active profile when a channel starts. It copies the
 * channel's id, name, logo, stream URL and content type plus the current program title, then
 * writes a debug log line.
 */
package app.player2

import com.brivetor.streamla.domain.model.Channel
import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.brivetor.streamla.domain.model.WatchHistory

internal class RecordWatchStartCoroutine(
    private val viewModel: PlayerViewModel,
    private val channel: Channel,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        val profileId = ActiveProfileLookup(viewModel.profileRepository)
        viewModel.watchHistoryRepository.insertEntry(
            WatchHistory(
                profileId = profileId,
                channelId = channel.id,
                channelName = channel.name,
                programTitle = viewModel.currentProgram.value?.title,
                logoUrl = channel.logoUrl,
                streamUrl = channel.streamUrl,
                contentType = channel.contentType,
            ),
        )
        Log.d("StreamLA", "recordWatchStart: channel=${channel.id} type=${channel.contentType}")
        return Unit
    }
}
