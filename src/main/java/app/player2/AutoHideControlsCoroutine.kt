package app.player2

import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.delay

/**
 * Hides the controls after five seconds, only while controls are visible and playing and none of
 * the four blocking flags is set.
 */
suspend fun AutoHideControlsCoroutine(
    viewModel: PlayerViewModel,
    stateParam: L.p1_2<*>,
    valueToWatch: L.p1_2<*>,
    controlsVisibleState: L.p1_2<*>,
    stateFlag: L.p1_2<*>,
    hasNext: L.h0_2<*>,
    hasPrev: L.h0_2<*>
) {
    val controlsVisible = readFlag(stateParam)

    if (controlsVisible) {
        val playing = valueToWatch.value as Boolean
        if (playing) {
            val isReady = readBoolean(controlsVisibleState)

            if (!isReady) {
                if (!(stateFlag.value as Boolean)) {
                    val overlayVisible = hasNext.value as Boolean
                    if (!overlayVisible) {
                        val playbackState = hasPrev.value as Boolean
                        if (!playbackState) {
                            val fiveSeconds = 5000L
                            // If the calling scope is cancelled during this wait, the controls
                            // stay visible.
                            delay(fiveSeconds) // 5 seconds
                            viewModel.controlsVisible.value = false
                        }
                    }
                }
            }
        }
    }
}
