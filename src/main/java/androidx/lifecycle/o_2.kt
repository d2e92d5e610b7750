/*
 * Reacts to lifecycle events in one of several modes chosen by k, with l holding that mode's
 * target. Mode 0 mirrors each event's target state into a flow, 3 reloads watch history on resume,
 * 4 stops and restarts every multiview player, 5 releases and restores the main player around
 * background stops, and any other mode raises a counter on each resume. m0_2.c creates the
 * instances for modes 3 to 6.
 */
package androidx.lifecycle

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.player.PlayerManager
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import app.detail.loadWatchHistoryPosition
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class o_2(@JvmField val k: Int, @JvmField val l: Any?) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (k) {
            0 -> {
                (l as MutableStateFlow<Any?>).value = event.targetState
            }

            3 -> {
                val model = l as DetailViewModel
                // Only a resume with a known channel id triggers the reload.
                if (event == Lifecycle.Event.ON_RESUME) {
                    val id = model.channelId
                    if (id != null) {
                        model.launchInScope(EmptyCoroutineContext) { model.loadWatchHistoryPosition(id) }
                    }
                }
            }

            4 -> {
                val model = l as MultiviewViewModel
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        // Every player is stopped on stop; on start each one is prepared again
                        // before play, since a stopped player must be prepared before it can play.
                        for (player in model.players.values as Collection<ExoPlayer>) {
                            player.stop()
                        }
                    }

                    Lifecycle.Event.ON_START -> {
                        for (player in model.players.values as Collection<ExoPlayer>) {
                            player.prepare()
                            player.play()
                        }
                    }

                    else -> {}
                }
            }

            5 -> {
                val model = l as PlayerViewModel
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        model.hideChannelSwitcher()
                        // stoppedInBackground blocks a second release: a further ON_STOP before
                        // ON_START does nothing, and ON_START restarts playback only after this
                        // branch has run.
                        if (!model.stoppedInBackground) {
                            val currentChannel = model.currentChannel
                            if (currentChannel.value != null) {
                                val manager: PlayerManager = model.playerManager
                                val state = manager.playbackInfoFlow.value
                                model.recordWatchEnd()
                                val channel = currentChannel.value as Channel?
                                val isVod = channel != null && channel.isMovie || channel != null && channel.isSeries
                                val catchup = model.catchupSession.value
                                // Live or unknown-length streams that are neither a movie, a
                                // series nor a catchup store C.TIME_UNSET instead of a position.
                                // Anything else stores the player's position, at least 0, or 0
                                // with no player; e.g. a movie stopped at 90000 ms stores 90000.
                                model.resumePositionMs =
                                    if (catchup == null && !isVod && (state.isLive || state.durationMs <= 0L)) {
                                        C.TIME_UNSET
                                    } else {
                                        manager.player?.currentPosition?.coerceAtLeast(0L) ?: 0L
                                    }
                                model.stoppedInBackground = true
                                manager.release()
                            }
                        }
                    }

                    Lifecycle.Event.ON_START -> {
                        if (model.stoppedInBackground) {
                            // The flag is cleared first, so a later start does not launch playback
                            // again; the stored resume position is passed to playCurrentChannel.
                            model.stoppedInBackground = false
                            val channel = model.currentChannel.value as Channel?
                            if (channel != null) {
                                // Restart the channel that was stopped while in the background.
                                model.viewModelScope.launch { model.playCurrentChannel(channel, null, model.resumePositionMs) }
                            }
                        }
                    }

                    else -> {}
                }
            }

            else -> {
                val resumeTick = l as androidx.compose.runtime.MutableState<Any?>
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Each resume adds one, e.g. 2 becomes 3, so readers of the state always see a
                    // new value.
                    resumeTick.value = (resumeTick.value as Number).toInt() + 1
                }
            }
        }
    }
}
