/*
 * Invoking an instance removes the stored download for the content id it was built with, using the
 * view model's download manager.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel
import kotlinx.coroutines.CoroutineScope

class FlixDownloadLambda(
    private val viewModel: FlixDownloadViewModel,
    private val contentId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.downloadManager.deleteDownload(contentId)
    }
}
