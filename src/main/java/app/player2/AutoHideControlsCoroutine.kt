/*
 * Waits five seconds and then hides the menu by setting the view model's _menuVisible to false. It
 * does so only if the first two states are true and the other five are false. Each state value is
 * cast to Boolean, so a non-Boolean value throws a ClassCastException.
 */
package app.player2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.delay

suspend fun AutoHideControlsCoroutine(
    viewModel: PlayerViewModel,
    stateParam: State<*>,
    valueToWatch: State<*>,
    controlsVisibleState: State<*>,
    stateFlag: State<*>,
    hasNext: MutableState<*>,
    hasPrev: MutableState<*>
) {
    val controlsVisible = stateParam.value as Boolean

    if (controlsVisible) {
        val playing = valueToWatch.value as Boolean
        if (playing) {
            val isReady = controlsVisibleState.value as Boolean

            if (!isReady) {
                if (!(stateFlag.value as Boolean)) {
                    val overlayVisible = hasNext.value as Boolean
                    if (!overlayVisible) {
                        val playbackState = hasPrev.value as Boolean
                        if (!playbackState) {
                            // The states are read once, before the wait. A change during the five
                            // seconds does not stop the hide unless the calling coroutine is
                            // cancelled.
                            val fiveSeconds = 5000L
                            delay(fiveSeconds) // 5 seconds
                            viewModel._menuVisible.value = false
                        }
                    }
                }
            }
        }
    }
}
