/*
 * Returns the download manager's total byte count; FetchDownloadSizeContinuation runs this through
 * withContext on the IO dispatcher.
 */
package app.download.ui

import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import kotlinx.coroutines.CoroutineScope

class FetchDownloadsContinuation(private val model: DownloadsViewModel) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long {
        return model.downloadManager.getTotalBytes()
    }
}
