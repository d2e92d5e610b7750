/*
 * Dispatches one player action per mode value. Most modes forward straight to a PlayerViewModel
 * method. A few edit state directly: the scale-mode preference, playback speed, recent channels,
 * reconnect and the resume prompt. Others launch work in viewModelScope. Modes 21 and above share
 * the resume-prompt handling, with only 21 resuming at the saved position.
 */
package app.player2

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.player.state.BufferingState
import app.player.state.IdleState
import app.player.state.SpeedRunnable
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import kotlinx.coroutines.launch

class PlayerActionLambda(
    private val viewModel: PlayerViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // This is read once per call and compared against the switcher source in mode 18.
        val initialRef = SpecialShortcut.recentlyPlayed
        val initialRef2 = z2.s_2.k

        when (mode) {
            0 -> {
                viewModel.setAudioDelay(0)
            }
            1 -> {
                // Nothing plays when there is no up-next entry or the entry has no channel.
                val switcherPin = viewModel.upNext.value as UpNextState?
                if (switcherPin != null) {
                    val channel = switcherPin.channel
                    if (channel != null) {
                        viewModel.playChannel(channel)
                    }
                }
            }
            2 -> {
                viewModel.cycleAudioTrack()
            }
            3 -> {
                viewModel.cycleSubtitles()
            }
            4 -> {
                viewModel.stepChannel(-1)
            }
            5 -> {
                viewModel.seekBy(-1, 0)
            }
            6 -> {
                viewModel.togglePlayPause()
            }
            7 -> {
                viewModel.stepChannel(1)
            }
            8 -> {
                viewModel.seekBy(1, 0)
            }
            9 -> {
                val value = viewModel.currentChannel.value as Channel?
                if (value != null) {
                    // The state is set to IdleState first. The current channel is then restarted
                    // with the Long.MIN_VALUE + 1 constant as its position argument.
                    viewModel.playerManager.playerState.value = IdleState.INSTANCE
                    viewModel.playerManager.playChannel(value, -9223372036854775807L)
                }
            }
            10 -> {
                // cycles FIT -> FILL -> ZOOM -> FIT
                val playerViewModelStateFlow = viewModel.appPreferences
                val value = playerViewModelStateFlow.videoScaleMode.value as String?
                var nextMode: String = "FIT"
                if (value == "FIT") {
                    nextMode = "FILL"
                } else {
                    if (value == "FILL") {
                        nextMode = "ZOOM"
                    }
                }

                // The preference is saved with apply, which writes asynchronously.
                // videoScaleModeState is set directly on the next line, so readers of the state
                // get the new mode without waiting for the write.
                playerViewModelStateFlow.prefs.edit().putString("video_scale_mode", nextMode).apply()
                playerViewModelStateFlow.videoScaleModeState.value = nextMode
            }
            11 -> {
                val f = (viewModel.playbackSpeed.value as Number).toFloat()
                val speeds = PlayerViewModel.PLAYBACK_SPEEDS

                // first speed above the current one
                var selectedSpeed: Float? = null
                // The 0.01 margin keeps the current speed from matching itself after float
                // rounding. For example, with speeds 0.5, 1.0 and 1.5 and a current speed of 1.0,
                // it picks 1.5. At 1.5 nothing is larger, so it wraps to the first entry. An empty
                // list makes first() throw.
                for (element in speeds) {
                    if (element > f + 0.01f) {
                        selectedSpeed = element
                        break
                    }
                }

                if (selectedSpeed == null) {
                    selectedSpeed = speeds.first()
                }

                val playerManager = viewModel.playerManager
                // The player is changed directly only on the main looper. On any other thread the
                // change is posted to retryHandler as a SpeedRunnable. If no player exists on the
                // main thread, the new speed is dropped.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    val player = playerManager.player
                    if (player != null) player.setPlaybackSpeed(selectedSpeed)
                } else {
                    playerManager.retryHandler.post(SpeedRunnable(playerManager, selectedSpeed))
                }
            }
            12 -> {
                viewModel.openChannelSwitcher()
            }
            13 -> {
                viewModel.dismissReminder()
            }
            14 -> {
                val value = viewModel.currentChannel.value as Channel?
                if (value != null) {
                    viewModel.viewModelScope.launch {
                        FavoriteStatusLoader(viewModel, value).run()
                    }
                }
            }
            15 -> {
                viewModel.showMenu()
            }
            16 -> {
                viewModel.showMenu()
            }
            17 -> {
                viewModel.hideOverlays()
            }
            18 -> {
                val empty = initialRef2
                // The in-memory list is emptied right away. The stored history for the active
                // profile is cleared later by the coroutine launched below.
                viewModel._recentChannels.value = emptyList()
                // If the switcher was showing recently played, it moves to the playing group after the history
                // list is emptied.
                val switcherPin = viewModel.switcherPin.value as SwitcherPin
                if (switcherPin.source == initialRef) {
                    viewModel.setShortcutSource(SpecialShortcut.playingGroup)
                }
                viewModel.viewModelScope.launch {
                    WatchHistoryCoroutine(viewModel)
                }
            }
            19 -> {
                val playerManager = viewModel.playerManager
                val currentUrl = playerManager.currentUrl
                if (currentUrl != null) {
                    // This runs only after some URL has been played. The counter is zeroed and
                    // cancelReconnect is called before BufferingState is published and reconnect
                    // starts, so reconnect begins from a count of zero.
                    playerManager.retryCount = 0
                    playerManager.cancelReconnect()
                    playerManager.playerState.value = BufferingState.INSTANCE
                    playerManager.reconnect()
                }
            }
            20 -> {
                viewModel.dismissReminder()
            }
            21 -> {
                // This hides the prompt and resumes the current channel at resumePositionMs on
                // resumeUrl.
                viewModel._resumePrompt.value = false
                val value = viewModel.currentChannel.value as Channel?
                if (value != null) {
                    viewModel.playCurrentChannel(
                        value,
                        viewModel.resumeUrl,
                        viewModel.resumePositionMs
                    )
                }
            }
            else -> {
                // This case covers mode 22 and any other unmatched value. It uses the same URL as
                // mode 21, but passes the Long.MIN_VALUE + 1 constant instead of the saved
                // position.
                viewModel._resumePrompt.value = false
                val value = viewModel.currentChannel.value as Channel?
                if (value != null) {
                    viewModel.playCurrentChannel(value, viewModel.resumeUrl, -9223372036854775807L)
                }
            }
        }
    }
}
