/*
 * Handles three roles in one class, chosen by mode. Mode 0 seeks to a fraction of the media
 * duration. Mode 1 handles key-down events and returns whether a key was handled. Any other mode
 * builds a PlayerView bound to the view model's shared player. The key branch closes panels or
 * overlays according to the current panel, the switcher source and the key that was focused before
 * clearing.
 */
package app.player2

import android.content.Context
import androidx.compose.ui.input.key.KeyEvent
import androidx.media3.ui.PlayerView
import app.player2.ChannelPanel as SwitcherMode
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

class PlayerKeyLambda(
    private val viewModel: PlayerViewModel,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // p1 is a fraction of the duration. For example, 0.25 of a 600000 ms duration
                // seeks to 150000 ms, and 1.3 is clamped to 1.0. No seek happens without a player,
                // or when the duration is zero, negative or the Long.MIN_VALUE + 1 constant.
                val f = (p1 as Number).toFloat()
                val playerManager = viewModel.playerManager
                val p = playerManager.player
                if (p != null) {
                    val duration = p.getDuration()
                    if (duration > 0L && duration != -9223372036854775807L) {
                        val clamped = f.coerceIn(0.0f, 1.0f)
                        playerManager.seekTo((clamped * duration).toLong(), false)
                    }
                }
                return Unit
            }
            1 -> {
                val nativeKeyEvent = (p1 as KeyEvent).nativeKeyEvent
                // only key-down events are handled
                if (!H.a_2.K(androidx.compose.ui.input.key.a_2.c(nativeKeyEvent), 2)) {
                    return false
                }
                val key = androidx.compose.ui.input.key.a_2.a(nativeKeyEvent.getKeyCode())
                // This starts as true, and only a key matching none of the three checks sets it to
                // false.
                var handled = true

                if (k0.a_2.a(key, k0.a_2.b)) {
                    // Any pending pinJob is cancelled. The focused key is read before it is
                    // cleared, so the check below still sees the previous focus.
                    val job = viewModel.pinJob
                    if (job != null) job.cancel()

                    val selected = viewModel.focusedKey.value
                    viewModel._focusedKey.value = null

                    val uiMode = viewModel.panel.value
                    val switcher = viewModel.switcherPin.value

                    // In GROUPS, an empty channel list or a focused recent shortcut closes the
                    // overlays. Otherwise GROUPS steps to CHANNELS.
                    if (uiMode == SwitcherMode.GROUPS && switcher.channels.isEmpty()) {
                        viewModel.hideOverlays()
                    } else {
                        val playingGroup = SpecialShortcut.playingGroup
                        if (uiMode == SwitcherMode.GROUPS && selected == "s:recent") {
                            viewModel.hideOverlays()
                        } else if (uiMode == SwitcherMode.GROUPS) {
                            viewModel._panel.value = SwitcherMode.CHANNELS
                        } else {
                            // From a source other than the playing group, live channels return to it;
                            // others close the overlays.
                            if (switcher.source != playingGroup) {
                                val channel = viewModel.currentChannel.value as Channel?
                                if (channel != null && channel.isLive) {
                                    viewModel.setShortcutSource(playingGroup)
                                } else {
                                    viewModel.hideOverlays()
                                }
                                // This returns early so the hideOverlays call below does not also
                                // run.
                                return handled
                            }
                            viewModel.hideOverlays()
                        }
                    }
                } else if (k0.a_2.a(key, k0.a_2.e)) {
                    // Only the first event of a held key acts, because repeats carry a repeat
                    // count above zero.
                    if (nativeKeyEvent.getRepeatCount() == 0) {
                        viewModel.showMenu()
                    }
                } else if (k0.a_2.a(key, k0.a_2.f)) {
                    if (nativeKeyEvent.getRepeatCount() == 0) {
                        viewModel.hideOverlays()
                    }
                } else {
                    handled = false
                }
                return handled
            }
            else -> {
                val ctx = p1 as Context
                // A new PlayerView is made on every call, bound to the player from
                // getOrCreatePlayer. Its built-in controller is turned off, and
                // keepContentOnPlayerReset keeps the last frame visible when the player is reset.
                val playerView = PlayerView(ctx)
                playerView.setPlayer(viewModel.playerManager.getOrCreatePlayer())
                playerView.setUseController(false)
                playerView.setKeepContentOnPlayerReset(true)
                return playerView
            }
        }
    }
}
