package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel

/**
 * Clears only LIVE entries for the id returned by the session store.
 */
suspend fun WatchHistoryCoroutine(viewModel: PlayerViewModel) {
    val watchHistoryRepository = viewModel.watchHistoryRepository
    val channelId = viewModel.sessionStore.currentId()
    watchHistoryRepository.clearHistory(channelId, "LIVE")
}
