/*
 * Builds the player's on-screen overlay as a Compose tree: a full-screen scrim, a top bar with the
 * back button and channel identity, and a bottom panel with programme info, an optional seek bar
 * and two groups of control buttons. The inputs are held as constructor fields, and their
 * `MutableState` values are read during `invoke`, so changes to those states recompose the
 * overlay. Two flags choose the layout. `seekable` replaces the channel-skip buttons with
 * 10-second jumps and adds the seek bar. `compact` hides the channel number and EPG and shows
 * picture and speed buttons in place of the favourites and recording set. Clicks either set
 * overlay-owned flags or reach the view model, directly or through
 * `PlayerActionLambda`/`PlayerAction` with a numeric code.
 */
package app.player2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors.AccentColor
import theme.AppColors.Favourite as ActiveColor
import app.player.state.PlaybackPosition as SeekPosition
import app.player2.CatchupSession as LiveEdgeInfo
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

/**
 * Most `MutableState` fields are only read here to choose icons, labels and visibility. The
 * exceptions are `onAudio` and `onSubtitles`, which the overlay sets to true, and
 * `recordingState`, which is also handed to `PlayerAction`. `tintPrimary` and `tintSecondary` are
 * the focus links shared between the seek bar and the play button.
 */
class PlayerOverlayContent2(
    private val onBack: () -> Unit,
    private val channel: MutableState<Channel?>,
    private val compact: Boolean,
    private val seekable: Boolean,
    private val viewModel: PlayerViewModel,
    private val tintPrimary: FocusRequester,
    private val tintSecondary: FocusRequester,
    private val epgNow: MutableState<EpgProgram?>,
    private val epgNext: MutableState<EpgProgram?>,
    private val positionState: MutableState<SeekPosition?>,
    private val playingState: MutableState<Boolean>,
    private val recordingState: MutableState<Boolean>,
    private val onAudio: MutableState<Boolean>,
    private val onSubtitles: MutableState<Boolean>,
    private val pictureModeState: MutableState<String>,
    private val speedState: MutableState<Float>,
    private val favouriteState: MutableState<Boolean>,
    private val liveEdgeState: MutableState<LiveEdgeInfo?>,
    private val recordingEnabled: MutableState<Boolean>,
) {

    /**
     * Called like a composable function, for example `overlay(scope)`. Every `.value` read inside
     * this call subscribes the composition to that state, so flipping `playingState` or
     * `favouriteState` redraws the matching button.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Children of this `Box` stack in declaration order, so the scrim is drawn first and the
        // top bar and bottom panel sit above it.
        Box(Modifier.fillMaxSize()) {
            // The scrim fills the whole screen beneath the controls; `overlayBrush` supplies its
            // paint.
            Box(Modifier.fillMaxSize().background(overlayBrush))

            // Top bar: back button, channel number and channel name.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .padding(horizontal = 24.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Keying `remember` on `onBack` keeps one wrapper instance while the callback is
                // unchanged, so `OverlayButton` sees a stable `onClick`. A new `onBack` produces a
                // new wrapper.
                val backClick: () -> Unit = remember(onBack) { { onBack() } }
                OverlayButton(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    size = 44.dp,
                    iconSize = 24.dp,
                    onClick = backClick,
                )
                Spacer(Modifier.width(12.dp))
                // `compact` forces null here, and so does a missing channel. In both cases the
                // number text and its trailing spacer are skipped, and the name follows the
                // back-button spacer directly.
                val channelNumber = if (compact) null else channel.value?.channelNumber
                if (channelNumber != null) {
                    Text(
                        text = channelNumber.toString(),
                        color = AccentColor,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // This spacer exists only together with the number, so the name never gets a
                    // doubled gap.
                    Spacer(Modifier.width(12.dp))
                }
                // With no channel the name falls back to an empty string, so the `Text` stays in
                // the layout and the row keeps its height.
                val channelName = channel.value?.name ?: ""
                // The name is limited to one line and ends in an ellipsis, so a long channel name
                // cannot push the top bar into two lines.
                Text(
                    text = channelName,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge,
                )
            }

            // Bottom panel: programme info, seek bar and control rows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(start = 32.dp, end = 32.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // The now/next programme block appears only in the full layout. Both EPG states
                // are read here, so EPG updates recompose only when the block is shown.
                if (!compact) {
                    EpgNowNext(epgNow.value, epgNext.value)
                }
                if (seekable) {
                    // The lambda is remembered per view model but resolves `playerManager` at each
                    // call, so every seek goes through the manager the view model holds at that
                    // moment. The seek position arrives as the `Long` argument.
                    val onSeek: (Long) -> Unit = remember(viewModel) { { viewModel.playerManager.seekTo(it, false) } }
                    // `SeekBar` gets the live playback flow, the last known position (null when
                    // `positionState` holds null) and both focus requesters. Those requesters
                    // connect it to the play button below.
                    SeekBar(
                        viewModel.playerManager.playbackInfoFlow,
                        positionState.value?.positionMs,
                        onSeek,
                        tintPrimary,
                        tintSecondary,
                    )
                }
                // In the control row, the transport group sits at the start and the weighted
                // spacer pushes the option group to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The left slot is chosen from the two flags. With `seekable` it shows
                        // back 10s. With neither flag it shows Previous. With `compact` and not
                        // `seekable` it shows nothing, so play/pause is the first button.
                        if (seekable) {
                            // `remember(viewModel)` creates one `PlayerActionLambda` per view
                            // model. The code number passed to it picks which action runs on
                            // click.
                            val click: () -> Unit = remember(viewModel) { PlayerActionLambda(viewModel, 5) }
                            OverlayButton(
                                icon = Icons.Filled.Replay10,
                                contentDescription = "Back 10 seconds",
                                label = "\u221210s",
                                onClick = click,
                            )
                        } else if (!compact) {
                            // Reached only for live, non-compact playback. It uses the same
                            // remembered-per-view-model pattern as the seek button, with a
                            // different code.
                            val click: () -> Unit = remember(viewModel) { PlayerActionLambda(viewModel, 4) }
                            OverlayButton(
                                icon = Icons.Filled.SkipPrevious,
                                contentDescription = "Previous channel",
                                label = "Previous",
                                onClick = click,
                            )
                        }
                        // Icon, description and label all come from `playingState`. While playing
                        // the button offers Pause, and while stopped it offers Play.
                        val playIcon = if (playingState.value) Icons.Filled.Pause else Icons.Filled.PlayArrow
                        val playDescription = if (playingState.value) "Pause" else "Play"
                        val playLabel = if (playingState.value) "Pause" else "Play"
                        // When `seekable`, pressing up on the play button moves focus to
                        // `tintPrimary`, which was handed to the seek bar. Otherwise the default
                        // focus search applies. The block is rebuilt only when `seekable` changes.
                        val playFocus: FocusProperties.() -> Unit = remember(seekable) {
                            { if (seekable) up = tintPrimary }
                        }
                        // The play button asks the view model to toggle playback. Its icon changes
                        // only after `playingState` changes.
                        val playClick: () -> Unit = remember(viewModel) { { viewModel.togglePlayPause() } }
                        // The play button is drawn larger than the others and registers
                        // `tintSecondary`, so code holding that requester, such as the seek bar,
                        // can move focus onto it.
                        OverlayButton(
                            icon = playIcon,
                            contentDescription = playDescription,
                            size = 52.dp,
                            iconSize = 34.dp,
                            label = playLabel,
                            focusRequester = tintSecondary,
                            modifier = Modifier.focusProperties(playFocus),
                            onClick = playClick,
                        )
                        // Mirrors the left slot: forward 10s when `seekable`, Next when neither
                        // flag is set, and nothing for compact live playback.
                        if (seekable) {
                            val click: () -> Unit = remember(viewModel) { PlayerActionLambda(viewModel, 8) }
                            OverlayButton(
                                icon = Icons.Filled.Forward10,
                                contentDescription = "Forward 10 seconds",
                                label = "+10s",
                                onClick = click,
                            )
                        } else if (!compact) {
                            val click: () -> Unit = remember(viewModel) { PlayerActionLambda(viewModel, 7) }
                            OverlayButton(
                                icon = Icons.Filled.SkipNext,
                                contentDescription = "Next channel",
                                label = "Next",
                                onClick = click,
                            )
                        }
                    }
                    // The weighted spacer takes all leftover width, so the option group always
                    // ends flush right whatever the transport group contains.
                    Spacer(Modifier.weight(1f))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The compact set is Audio, Subtitles, Picture and Speed. The full set is
                        // Recently Played, Channels, Favourites, Audio, Subtitles, then Live and
                        // Record when their conditions hold.
                        if (compact) {
                            // With no keys, this lambda is created once per composition of this
                            // branch. The button only ever sets `onAudio` to true.
                            val audioClick: () -> Unit = remember { { onAudio.value = true } }
                            OverlayButton(
                                icon = Icons.Filled.Audiotrack,
                                contentDescription = "Audio",
                                label = "Audio",
                                onClick = audioClick,
                            )
                            val subtitlesClick: () -> Unit = remember { { onSubtitles.value = true } }
                            OverlayButton(
                                icon = Icons.Filled.Subtitles,
                                contentDescription = "Subtitles",
                                label = "Subtitles",
                                onClick = subtitlesClick,
                            )
                            // Only the exact strings "FILL" and "ZOOM" get their own labels. Any
                            // other value, such as "STRETCH" or an empty string, is shown as
                            // "Fit".
                            val pictureMode = when (pictureModeState.value) {
                                "FILL" -> "Fill"
                                "ZOOM" -> "Zoom"
                                else -> "Fit"
                            }
                            // Each click goes to `PlayerActionLambda` with its code. The label
                            // changes only when `pictureModeState` changes.
                            val pictureClick: () -> Unit = remember(viewModel) { PlayerActionLambda(viewModel, 10) }
                            OverlayButton(
                                icon = Icons.Filled.AspectRatio,
                                contentDescription = "Picture: $pictureMode",
                                label = "Picture: $pictureMode",
                                onClick = pictureClick,
                            )
                            // The label is rebuilt from `speedState` on every read, so the text
                            // follows the current speed after each change.
                            val speedText = "Speed: " + formatSpeed(speedState.value)
                            val speedClick: () -> Unit = remember(viewModel) { PlayerActionLambda(viewModel, 11) }
                            OverlayButton(
                                icon = Icons.Filled.Speed,
                                contentDescription = speedText,
                                label = speedText,
                                onClick = speedClick,
                            )
                        } else {
                            // Calls the view model directly rather than through a
                            // `PlayerActionLambda` code.
                            val recentClick: () -> Unit = remember(viewModel) { { viewModel.showRecentlyPlayed() } }
                            OverlayButton(
                                icon = Icons.Filled.History,
                                contentDescription = "Recently Played",
                                label = "Recently Played",
                                onClick = recentClick,
                            )
                            val channelsClick: () -> Unit = remember(viewModel) { PlayerActionLambda(viewModel, 12) }
                            OverlayButton(
                                icon = Icons.AutoMirrored.Filled.List,
                                contentDescription = "Channels",
                                label = "Channels",
                                onClick = channelsClick,
                            )
                            // Icon, label and tint follow `favouriteState`. The content
                            // description stays "Favourites" in both states, so a screen reader
                            // hears the same name either way.
                            val favouriteIcon =
                                if (favouriteState.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
                            val favouriteLabel = if (favouriteState.value) "In Favourites" else "Favourites"
                            val favouriteTint = if (favouriteState.value) ActiveColor else Color.White
                            val favouriteClick: () -> Unit = remember(viewModel) { PlayerActionLambda(viewModel, 14) }
                            OverlayButton(
                                icon = favouriteIcon,
                                contentDescription = "Favourites",
                                tint = favouriteTint,
                                label = favouriteLabel,
                                onClick = favouriteClick,
                            )
                            // Audio and subtitle buttons appear in both branches. Each `remember`
                            // belongs to its own branch, so switching `compact` recreates these
                            // lambdas.
                            val audioClick: () -> Unit = remember { { onAudio.value = true } }
                            OverlayButton(
                                icon = Icons.Filled.Audiotrack,
                                contentDescription = "Audio",
                                label = "Audio",
                                onClick = audioClick,
                            )
                            // Like Audio, this only sets `onSubtitles` to true.
                            val subtitlesClick: () -> Unit = remember { { onSubtitles.value = true } }
                            OverlayButton(
                                icon = Icons.Filled.Subtitles,
                                contentDescription = "Subtitles",
                                label = "Subtitles",
                                onClick = subtitlesClick,
                            )
                            // The Live button exists only while `liveEdgeState` holds a value.
                            // Once it becomes null the button leaves the row.
                            if (liveEdgeState.value != null) {
                                val liveClick: () -> Unit = remember(viewModel) { { viewModel.jumpToLive() } }
                                OverlayButton(
                                    icon = Icons.Filled.LiveTv,
                                    contentDescription = "Jump to live",
                                    label = "Live",
                                    onClick = liveClick,
                                )
                            }
                            // When recording is disabled the whole record control is absent. When
                            // enabled, `recordingState` selects between the Stop and Record forms.
                            if (recordingEnabled.value) {
                                val recordIcon =
                                    if (recordingState.value) Icons.Filled.Stop else Icons.Filled.FiberManualRecord
                                val recordDescription = if (recordingState.value) "Stop recording" else "Record"
                                val recordLabel = if (recordingState.value) "Stop" else "Record"
                                val recordTint = if (recordingState.value) ActiveColor else Color.White
                                // The callback builds a fresh `PlayerAction` with `recordingState`
                                // and code 2 and invokes it at click time, not during composition.
                                // It is re-remembered only if the state object or the view model
                                // changes.
                                val recordClick: () -> Unit = remember(recordingState, viewModel) {
                                    {
                                        PlayerAction(viewModel, recordingState, 2)()
                                    }
                                }
                                // The tint switches to the active colour while recording, matching
                                // the favourite button's active look.
                                OverlayButton(
                                    icon = recordIcon,
                                    contentDescription = recordDescription,
                                    tint = recordTint,
                                    label = recordLabel,
                                    onClick = recordClick,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
