package app.download.ui

import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the path on the IO dispatcher and publishes it to the view model.
class FetchFirstPathContinuation(private val model: DownloadsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the path is loaded off the main thread and then assigned.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val path = withContext(Dispatchers.IO) { model.downloadManager.getDownloadDirectory() }
        model._searchQuery.value = path
    }
}
