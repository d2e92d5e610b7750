/*
 * Runs as a suspending block on a coroutine scope, without reading the scope argument.
 */
package app.download.ui

import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import kotlinx.coroutines.CoroutineScope

// Deletes the download, then refreshes the storage figures.
class RemoveDownloadContinuation(private val model: DownloadsViewModel, private val id: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.downloadManager.deleteDownload(id)
        // This comes after the delete, so the size refresh is only started once deleteDownload has
        // returned.
        model.fetchDownloadSize()
    }
}
