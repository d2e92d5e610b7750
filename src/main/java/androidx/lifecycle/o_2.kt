package androidx.lifecycle

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.player.PlayerManager
import com.brivetor.streamla.ui.screen.detail.DetailViewModel
import com.brivetor.streamla.ui.screen.multiview.MultiviewViewModel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import detail.ReloadDetailTask
import playback.ResumeChannelTask
import state.PlaybackState

class o_2(@JvmField val k: Int, @JvmField val l: Any?) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (k) {
            0 -> {
                (l as W2.f0_2<Any?>).j(event.targetState)
            }

            1 -> {
                val controller = l as q1.q_2
                controller.r = event.targetState
                // Back-stack entries are updated only once c is set; the state is always recorded
                // for later.
                if (controller.c != null) {
                    for (entry in controller.g as Iterable<q1.m_2>) {
                        entry.n = event.targetState
                        entry.h()
                    }
                }
            }

            2 -> {
                val target = l as w1.e_2
                if (event == Lifecycle.Event.ON_START) {
                    target.f = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    target.f = false
                }
            }

            3 -> {
                val model = l as DetailViewModel
                if (event == Lifecycle.Event.ON_RESUME) {
                    val id = model.titleId
                    if (id != null) {
                        // Reloads on every resume, so details changed elsewhere show on return; a
                        // null titleId skips it.
                        model.launchInScope(C2.k_2.k, ReloadDetailTask(model, id, null))
                    }
                }
            }

            4 -> {
                val model = l as MultiviewViewModel
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        // Stop releases the decoders of all tiles; start must prepare again before
                        // play.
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
                        model.pauseBackgroundWork()
                        model.dismissOverlays()
                        // Runs once per background stay and not when background playback is
                        // enabled.
                        if (!model.stoppedInBackground && !(model.keepPlayingInBackground.value as Boolean)) {
                            val currentChannel = model.currentChannel
                            if (currentChannel.value != null) {
                                val manager: PlayerManager = model.playerManager
                                val state = manager.playbackState.k.value as PlaybackState
                                // Progress is saved before the player is released, while the
                                // position is still readable.
                                model.persistProgress()
                                val channel = currentChannel.value as Channel?
                                val isVod = channel != null && channel.isMovie || channel != null && channel.isSeries
                                val catchup = model.catchupProgram.value
                                model.resumePositionMs =
                                    if (catchup == null && !isVod && (state.isLive || state.durationMs <= 0L)) {
                                        C.TIME_UNSET
                                    } else {
                                        manager.player?.currentPosition?.coerceAtLeast(0L) ?: 0L
                                    }
                                model.releaseSurface()
                                model.stoppedInBackground = true
                                manager.releasePlayer()
                            }
                        }
                    }

                    Lifecycle.Event.ON_START -> {
                        // Resumes only what the stop step released; the flag is cleared first so a
                        // repeated start does nothing.
                        if (model.stoppedInBackground) {
                            model.stoppedInBackground = false
                            val channel = model.currentChannel.value as Channel?
                            if (channel != null) {
                                // Restart the channel that was stopped while in the background.
                                kotlin.jvm.internal.z_2.q(
                                    R0.b_2.A(model),
                                    null,
                                    null,
                                    ResumeChannelTask(model, channel, null),
                                    3,
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }

            else -> {
                val resumeTick = l as L.h0_2<Any?>
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Counts resumes; each increment signals a fresh resume to whoever reads the
                    // value.
                    resumeTick.value = (resumeTick.value as Number).toInt() + 1
                }
            }
        }
    }
}
