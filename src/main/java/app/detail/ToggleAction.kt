/*
 * Each instance runs one action, chosen by kind, on the model's current channel inside the model's
 * coroutine scope.
 */
package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The detail screen's list and download buttons; kind 0 toggles My List, 1 downloads, 2 and 3
 * cancel a queued or running download, 4 removes the copy, 5 retries a failed one.
 */
class ToggleAction(private val model: DetailViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // With no channel id nothing is launched, so a tap before the channel is known does
        // nothing.
        val id = model.channelId ?: return
        model.launchInScope(EmptyCoroutineContext) {
            when (kind) {
                0 -> model.toggleFavorite(id)
                1 -> DownloadChannelCoroutine(model, id).invoke(this)
                // Kinds 2, 3 and 4, and any other value, all reach deleteDownload.
                5 -> model.downloadManager.retryDownload(id)
                else -> model.downloadManager.deleteDownload(id)
            }
        }
    }
}
