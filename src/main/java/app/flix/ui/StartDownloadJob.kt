/*
 * Asks the model's download manager to retry the given title's download.
 */
package app.flix.ui

import com.brivetor.streamla.ui.screen.flix.FlixDownloadViewModel

suspend fun startDownloadJob(model: FlixDownloadViewModel, titleId: String) {
    model.downloadManager.retryDownload(titleId)
}
