package app.download.ui

import com.brivetor.streamla.ui.screen.downloads.DownloadsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the used storage on the IO dispatcher and publishes it to the view model.
class FetchDownloadSizeContinuation(private val model: DownloadsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // totalBytes may do disk work, so it runs on the IO dispatcher; only the assignment
        // happens back in the caller's context.
        val bytes = withContext(Dispatchers.IO, FetchDownloadsContinuation(model))
        model._usedBytes.value = bytes
    }
}
