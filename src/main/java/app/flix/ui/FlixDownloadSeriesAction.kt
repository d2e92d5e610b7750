/*
 * Resolves the item's channel and queues one episode with the given season, episode and quality,
 * then reports the result with the channel name; a null channel from resolveChannel returns before
 * anything is queued or reported.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import kotlinx.coroutines.CoroutineScope

class FlixDownloadSeriesAction(
    val model: FlixDownloadViewModel,
    val item: CatalogItem,
    val quality: String,
    val seasonNumber: Int,
    val episodeNumber: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val channel = model.resolveChannel(item) ?: return
        val result = model.downloadManager.queueChannel(channel, seasonNumber, episodeNumber, quality)
        model.emitDownloadMessage(result, channel.name)
    }
}
