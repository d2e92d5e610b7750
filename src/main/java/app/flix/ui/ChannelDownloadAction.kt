/*
 * Queues a download of the channel resolved for one catalog item, then reports the result with the
 * channel name; a null resolution ends the call before anything is queued.
 */
package app.flix.ui

import com.brivetor.streamla.domain.model.CatalogItem
import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import kotlinx.coroutines.CoroutineScope

class ChannelDownloadAction(
    val model: FlixDownloadViewModel,
    val item: CatalogItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val channel = model.resolveChannel(item) ?: return
        val result = model.downloadManager.queueChannel(channel)
        model.emitDownloadMessage(result, channel.name)
    }
}
