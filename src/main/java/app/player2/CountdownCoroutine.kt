package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.delay

/**
 * Background coroutine that counts down from [totalSeconds] to zero in 1-second ticks.
 * Each second it publishes the remaining seconds on [viewModel] and suspends for one second;
 * after the loop it clears the countdown and hands [upNext]'s item to the view model.
 */
internal suspend fun countdownCoroutine(
    totalSeconds: Int,
    viewModel: PlayerViewModel,
    upNext: NextEpisode,
) {
    var remaining = totalSeconds
    // A total of zero or less skips the loop and finishes at once.
    while (remaining > 0) {
        viewModel.countdown.value = remaining
        delay(1000L)
        remaining--
    }
    // Clearing comes before the handoff, so no stale countdown stays visible.
    viewModel.countdown.value = null
    viewModel.onCountdownFinished(upNext.channel)
}
