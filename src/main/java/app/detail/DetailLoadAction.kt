/*
 * Launches one model task in the model's scope with an empty coroutine context, chosen by kind: 0
 * toggles the favorite, 1 queues a channel download, 2 to 4 start an offline download, and any
 * other kind cancels it.
 */
package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel

/** Launches the task chosen by [kind] for the current channel, if there is one. */
class DetailLoadAction(
    val model: DetailViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // With no current channel id, no task is launched for any kind.
        val channelId = model.channelId ?: return
        val context = kotlin.coroutines.EmptyCoroutineContext
        when (kind) {
            0 -> model.launchInScope(context) { model.toggleFavorite(channelId) }
            1 -> model.launchInScope(context, DownloadChannelCoroutine(model, channelId))
            2, 3, 4 -> model.launchInScope(context) { model.startOfflineDownload(channelId) }
            else -> model.launchInScope(context) { model.cancelOfflineDownload(channelId) }
        }
    }
}
