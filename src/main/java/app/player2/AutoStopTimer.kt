/*
 * Sets the panel flag through setPanelVisible: false once playback stops, the lock flag while
 * loading or outside ReadyState, and true after timeoutMinutes of stable playback.
 */
package app.player2

import app.player.state.PlayerState
import app.player.state.ReadyState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun autoStopTimer(
    isPlaying: State<Boolean>,
    timerState: MutableState<Boolean>,
    isLoading: State<Boolean>,
    playerState: State<PlayerState>,
    timeoutMinutes: State<Int>,
    isLocked: State<Boolean>,
) {
    if (!isPlaying.value) {
        setPanelVisible(timerState, false)
        return
    }
    val loading = isLoading.value
    val ps = playerState.value
    val stable = !loading && ps is ReadyState
    if (!stable) {
        // Passes the value of isLocked unchanged.
        setPanelVisible(timerState, if (isLocked.value) true else false)
        return
    }
    // Wait the configured number of minutes before expanding
    delay(timeoutMinutes.value.toLong() * 60_000L)
    // Runs only if the coroutine survives the delay; for example, 5 minutes waits 300,000 ms.
    setPanelVisible(timerState, true)
}
