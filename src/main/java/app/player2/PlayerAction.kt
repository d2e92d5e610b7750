/*
 * Handles three button actions on the player, chosen by mode. Modes 0 and 1 shift the audio delay
 * by 100 relative to the number held in volumeState. Any other mode treats the same state as a
 * Boolean. It either clears recordingActive or starts a recording of the current channel in
 * viewModelScope.
 */
package app.player2

import androidx.lifecycle.viewModelScope
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

class PlayerAction(
    private val viewModel: PlayerViewModel,
    private val volumeState: State<*>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val brush = overlayBrush
                // For example, a state value of 250 sets the delay to 150. This line itself
                // applies no bound.
                viewModel.setAudioDelay((volumeState.value as Number).toInt() - 100)
            }
            1 -> {
                val brush = overlayBrush
                viewModel.setAudioDelay((volumeState.value as Number).toInt() + 100)
            }
            else -> {
                val brush = overlayBrush
                // Here the state must hold a Boolean. A value of true only clears recordingActive,
                // and nothing is launched.
                if (volumeState.value as Boolean) {
                    viewModel.recordingActive.value = false
                } else {
                    val value = viewModel.currentChannel.value as Channel?
                    if (value != null) {
                        // The channel and program are read before launch, so the recording uses
                        // the values current at the press. The program may be null, and nothing
                        // happens when there is no current channel.
                        val program = viewModel.currentProgram.value as EpgProgram?
                        viewModel.viewModelScope
                            .launch {
                                createRecordingCoroutine(
                                    viewModel,
                                    value,
                                    program
                                )
                            }
                    }
                }
            }
        }
    }
}
