/*
 * Removes an offline download by id through the view model's download manager.
 */
package app.detail

import com.brivetor.streamla.ui.screen.detail.DetailViewModel

internal suspend fun DetailViewModel.cancelOfflineDownload(id: String) {
    downloadManager.deleteDownload(id)
}
