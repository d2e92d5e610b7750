/*
 * Dispatches each emitted value to one of three handlers chosen by kind. Kind 0 turns a key into a
 * stored audio delay, kind 1 starts, restarts or skips the next-episode countdown, and any other
 * kind installs a folder and its children as the zapping list. The instance holds no state of its
 * own, so every branch reads and writes view model fields.
 */
package app.player2

import androidx.lifecycle.viewModelScope
import app.common.AudioSync
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PlayerStateCollector(
    private val kind: Int,
    private val viewModel: PlayerViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      when (kind) {
    0 -> {
    // A null key yields a delay of 0. The preference read is synchronized on appPreferences.
    val delay = (value as String?)?.let { key ->
        synchronized(viewModel.appPreferences) {
            viewModel.appPreferences.audioDelay(key)
        }
    } ?: 0
    // For example, 2000 becomes 1500 and is pushed to AudioSync as 1500000 microseconds.
    val clamped = delay.coerceIn(-1500, 1500)
    viewModel._audioDelay.value = clamped
    AudioSync.offsetUs = clamped * 1000L
}
    1 -> {
    // Nothing happens unless a next episode follows the current channel and its reminder was not
    // dismissed for that channel.
    val current = viewModel.currentChannel.value ?: return
    val nextEp = viewModel.nextEpisodeState.value ?: return
    if (nextEp.afterId != current.id) return
    val dismissed = viewModel._reminderDecision.value
    if (dismissed?.first == current.id && dismissed.second == ReminderAction.DISMISSED) return

    val autoplayEnabled = viewModel.appPreferences.autoplayNextEnabled.value as Boolean

    // A countdown is already showing: restart it with the autoplay delay, or switch right away.
    if (viewModel.countdown.value != null) {
        if (autoplayEnabled) {
            // Cancel the running countdown and restart it with the autoplay delay.
            viewModel.cancelCountdown()
            viewModel.countdownJob = viewModel.viewModelScope.launch {
                countdownCoroutine(15, viewModel, nextEp)
            }
        } else {
            viewModel.playChannel(nextEp.channel)
        }
        return
    }

    // No countdown running: start one, shorter when autoplay is off.
    val delaySeconds = if (autoplayEnabled) 15 else 10
    viewModel.cancelCountdown()
    viewModel.countdownJob = viewModel.viewModelScope.launch {
        countdownCoroutine(delaySeconds, viewModel, nextEp)
    }
}
    else -> {
    // The value must be a Pair of folder name and child list; any other type throws
    // ClassCastException.
    val (folder, children) = value as Pair<*, *>
    viewModel.homeGroup = folder as String?
    viewModel._zappingList.value = children as List<Nothing>
    // The snapshot holds the same list instance as the zapping list.
    viewModel._zappingSnapshot.value = viewModel._zappingList.value
}
}
    }
}
