/*
 * Waits 1.5 seconds, then records watch progress.
 */
package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.delay

internal suspend fun modelRefreshDelay(model: PlayerViewModel) {
    delay(1500L)
    model.recordWatchProgress()
}
