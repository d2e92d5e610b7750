/*
 * When invoked as a suspending block on a coroutine scope, asks the view model's download manager
 * to retry the download with the stored id.
 */
package app.download.ui

import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteDownloadContinuation(private val model: DownloadsViewModel, private val id: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.downloadManager.retryDownload(id)
    }
}
