/*
 * Deletes the stored LIVE-type watch history entries for the profile returned by
 * ActiveProfileLookup, using the repository's DAO.
 */
package app.player2

import app.sync.ActiveProfileLookup
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

suspend fun WatchHistoryCoroutine(viewModel: PlayerViewModel) {
    val watchHistoryRepository = viewModel.watchHistoryRepository
    val channelId = ActiveProfileLookup(viewModel.profileRepository)
    watchHistoryRepository.watchHistoryDao.clearForProfileByType(channelId, "LIVE")
}
