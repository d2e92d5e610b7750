/*
 * Finds the channel by its TVG id in the model's repository and, if one is found, queues it with
 * the model's download manager. An unknown id returns without queuing anything.
 */
package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads a Channel. */
class DownloadChannelCoroutine(
    val detailModel: DetailViewModel,
    val channelId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * @param scope the coroutine scope
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val channel = detailModel.channelRepository
            .findByTvgId(channelId)
            ?: return
        val manager = detailModel.downloadManager

        // The queue call runs on Dispatchers.IO rather than the caller's dispatcher.
        withContext(
            Dispatchers.IO,
        ) { manager.queueChannel(channel) }
    }
}
