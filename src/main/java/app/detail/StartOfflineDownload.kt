/*
 * Starts an offline download by calling the download manager's retryDownload for that id.
 */
package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel

internal suspend fun DetailViewModel.startOfflineDownload(id: String) {
    downloadManager.retryDownload(id)
}
