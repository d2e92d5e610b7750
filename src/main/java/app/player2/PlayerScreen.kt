/*
 * Compose UI of the player: a black box that stacks the video view, the up-next card, the control
 * overlay, the channel switcher, the track menus and the resume prompt, with later children drawn
 * on top. The view model's flows feed all of it. overlayState turns each flow into a Compose state
 * the overlay takes, and nextProgram derives the next guide entry from the guide pipeline. Focus
 * passes between the player box, the up-next card and the resume prompt as they show and hide, and
 * key and tap input arrive at the box.
 */
package app.player2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.m0_2
import androidx.media3.ui.PlayerView
import app.detail.DetailScreenKt
import app.player.PlayerViewFactoryLambda
import app.player.state.PlaybackPosition
import app.player.ui.PlayerKeyHandler
import app.ui.home.ScreenContentLambda
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Gradient behind the player's overlay bars: dark at the top and bottom edges. */
@JvmField
val overlayBrush: Brush = Brush.verticalGradient(
    listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent, Color.Black.copy(alpha = 0.7f))
)

/** The Int a Compose state holds. */
fun readIntState(state: MutableState<*>): Int = (state.value as Number).toInt()

/** The value of this flow, passed through [transform], in a state the overlay can take. */
@Composable
private fun <T, R> StateFlow<T>.overlayState(transform: (T) -> R): MutableState<R> {
    // Keyed on the flow, so a different flow instance starts a fresh state. Seeding it with the
    // current value gives the first frame a value without waiting for collection.
    val state = remember(this) { mutableStateOf(transform(value)) }
    // The effect is keyed only on the flow, so it keeps the transform from the composition that
    // started it; a new transform lambda takes effect only when the flow itself changes.
    LaunchedEffect(this) { collect { state.value = transform(it) } }
    return state
}

/**
 * The player destination: starts the channel of the route, shows the stream, hands keys to the
 * player key handler, releases and restarts the player with the screen's lifecycle, and goes on
 * to [onNext] when an item (not a live stream) has played to its end.
 */
@Composable
fun PlayerScreen(onNext: () -> Any?, onBack: () -> Unit, viewModel: PlayerViewModel = hiltViewModel()) {
    // player, channel and catchup are read by delegation. The next three stay State objects, so
    // the key handler reads their latest values at the moment a key arrives.
    val player by viewModel.playerManager.exoPlayerStateFlow.collectAsState()
    val channel by viewModel.currentChannel.collectAsState()
    val catchup by viewModel.catchupSession.collectAsState()
    val switcherVisible = viewModel.switcherVisible.collectAsState()
    val menuVisible = viewModel.menuVisible.collectAsState()
    val errorMessage = viewModel.errorMessage.collectAsState()
    // These states live only in this composition and are handed to the key handler along with the
    // view model's states.
    val overlayShown = remember { mutableStateOf(false) }
    val settingsOpen = remember { mutableStateOf(false) }
    val pressCount = remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on the view model, so playback starts once per view model and not on each
    // recomposition.
    LaunchedEffect(viewModel) { PlaybackStarter(viewModel).run() }
    // An episode with a next one left to play stays for the up-next countdown instead of leaving.
    LaunchedEffect(viewModel) { viewModel.playerManager.playerEventsFlow.collect { if (!viewModel.continuesWithNext()) onNext() } }
    // Keyed on both lifecycle and view model: if either changes, the old registration is disposed
    // before a new one is made.
    DisposableEffect(lifecycle, viewModel) { m0_2(lifecycle, 19, viewModel).c(this) }
    // requestFocus throws when the requester is not yet attached to a node; runCatching keeps that
    // from ending the effect with an exception.
    LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    // Back steps out of the channel switcher first (groups, folders, then closed), then leaves.
    val back: () -> Unit = { if (switcherVisible.value) viewModel.goBack() else onBack() }
    BackHandler(onBack = back)

    // Items that can seek (films, episodes, catch-up) use the arrows to seek; live channels zap.
    val seekable = channel?.let { !it.isLive || catchup != null } ?: false
    // Built again on each recomposition, so it always sees the current seekable value.
    val keyHandler = PlayerKeyHandler(
        seekable, viewModel, overlayShown, false, back, pressCount,
        switcherVisible, menuVisible, errorMessage, settingsOpen,
    )
    val manager = viewModel.playerManager
    // The overlay's states; the Audio and Subtitles buttons ask for the track menus.
    val audioOpen = remember { mutableStateOf(false) }
    val subtitlesOpen = remember { mutableStateOf(false) }
    // Each overlayState call is remembered per flow, so recomposing the screen does not restart
    // its collection. The seek bar's position is recomputed only when seekState emits:
    // playbackInfoFlow is read at that moment, and a null seek gives null.
    val overlay = PlayerOverlayContent2(
        onBack, viewModel.currentChannel.overlayState { it }, channel?.isLive == false, seekable, viewModel,
        remember { FocusRequester() }, remember { FocusRequester() },
        viewModel.currentProgram.overlayState { it }, nextProgram(viewModel, channel),
        // A pending seek (arrow presses not yet sent to the player) shows on the seek bar.
        viewModel.seekState.overlayState { seek ->
            seek?.let { PlaybackPosition.withPosition(manager.playbackInfoFlow.value, it.target) }
        },
        manager.isLoadingFlow.overlayState { it }, viewModel.recordingActive.overlayState { it },
        audioOpen, subtitlesOpen,
        viewModel.videoScaleMode.overlayState { it as String }, viewModel.playbackSpeed.overlayState { it },
        viewModel.isFavourite.overlayState { it }, viewModel.catchupSession.overlayState { it },
        viewModel.recordingsEnabled.overlayState { it as Boolean },
    )
    val upNext = viewModel.upNext.collectAsState()
    // Focus moves to this requester while an up-next item exists. The effect that moves it is
    // keyed on whether an item exists, so it runs only when the card appears or goes, not when its
    // contents change.
    val upNextFocus = remember { FocusRequester() }
    // Remembered per view model. The card reads upNext itself, so a new up-next item needs no
    // rebuild.
    val upNextCard = remember(viewModel) {
        ScreenContentLambda(upNext, upNextFocus, PlayerActionLambda(viewModel, 1), PlayerActionLambda(viewModel, 13), viewModel::remindAtEnd, 5)
    }
    // The card takes the focus while it shows (Play now), the player again once it goes.
    LaunchedEffect(upNext.value != null) { runCatching { (if (upNext.value != null) upNextFocus else focusRequester).requestFocus() } }
    // The box owns the player's focus and takes every key event, handing it to keyHandler, whose
    // result decides whether the event is consumed. Children are drawn in order, so the resume
    // prompt sits above everything else.
    Box(
        Modifier.fillMaxSize().background(Color.Black)
            .focusRequester(focusRequester).focusable()
            .onKeyEvent { keyHandler(it) as Boolean }
            // A tap shows the controls; a tap while they show hides them.
            .pointerInput(viewModel) {
                detectTapGestures {
                    // Hiding writes the flag directly, while showing goes through showMenu.
                    if (viewModel._menuVisible.value) viewModel._menuVisible.value = false else viewModel.showMenu()
                }
            }
    ) {
        // player is a delegated property and cannot be smart-cast, so it is copied to a local
        // before the null check.
        val current = player
        // Until a player exists, no view is added and the black background shows.
        if (current != null) {
            AndroidView(
                factory = { PlayerViewFactoryLambda(0, current)(it) as PlayerView },
                modifier = Modifier.fillMaxSize(),
                update = { PlayerViewFactoryLambda(1, current)(it) },
            )
        }
        // The up-next card (the first commit's ScreenContentLambda, branch 5): Play now, then Cancel or Remind me at the end.
        Box(Modifier.align(Alignment.BottomEnd).padding(24.dp)) { upNextCard(null) }
        // The overlay and the switcher fade with their own flags. Both can be visible at once,
        // with the switcher drawn above.
        AnimatedVisibility(menuVisible.value, enter = fadeIn(), exit = fadeOut()) { overlay(this) }
        AnimatedVisibility(switcherVisible.value, enter = fadeIn(), exit = fadeOut()) { ChannelSwitcherPanel(viewModel, focusRequester) }
        // The track menus are AlertDialogs, so they open in their own window whatever their place
        // here.
        TrackMenus(viewModel, audioOpen, subtitlesOpen)
        Box(Modifier.align(Alignment.Center)) { ResumePrompt(viewModel, focusRequester) }
    }
}

/**
 * A film or episode opened without a start, whose saved position is past 10 s, waits for this prompt: Resume plays from
 * that position (PlayerActionLambda 21), Start over from the beginning (22); the player takes the focus back after.
 */
@Composable
private fun ResumePrompt(viewModel: PlayerViewModel, playerFocus: FocusRequester) {
    val shown by viewModel.resumePrompt.collectAsState()
    val resumeFocus = remember { FocusRequester() }
    // Keyed on shown. It also runs on first composition with false, sending focus to the player,
    // and it hands focus back to the player whenever the prompt closes.
    LaunchedEffect(shown) { runCatching { (if (shown) resumeFocus else playerFocus).requestFocus() } }
    // Returning after the effect keeps the effect in the composition while the prompt is hidden,
    // so the focus hand-back still runs.
    if (!shown) return
    // A mostly opaque black panel, centred by the box that holds it.
    Column(Modifier.background(Color(0xE6000000)).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Resume from ${DetailScreenKt.formatDuration(viewModel.resumePositionMs)}?", color = Color.White)
        Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Resume takes the focus when the prompt shows, so pressing OK right away resumes.
            Button(PlayerActionLambda(viewModel, 21), Modifier.focusRequester(resumeFocus)) { Text("Resume") }
            Button(PlayerActionLambda(viewModel, 22)) { Text("Start over") }
        }
    }
}

/**
 * The programme after the one on now on [channel] (its guide id, else its id), for the overlay's guide line: the first
 * commit's guide pipeline (PlayerSuspendLambda case 4, the channel's programmes from now on; none for films).
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun nextProgram(viewModel: PlayerViewModel, channel: Channel?): MutableState<EpgProgram?> {
    // Remembered per channel: a zap builds a new flow and the old one is dropped. No channel gives
    // a constant null.
    val next = remember(channel) {
        // Each list emission is reduced to its first programme that starts after the time read at
        // that moment. With entries at 10:00 and 10:30 and the time 10:20, the 10:30 one is next,
        // because the programme on now has already started. stateIn keeps the upstream running for
        // 5 s after the last collector leaves, so a short gap does not restart it.
        if (channel == null) MutableStateFlow<EpgProgram?>(null)
        else flow<Any?> { PlayerSuspendLambda(4, viewModel).invoke(this, channel) }
            .map { list -> (list as List<EpgProgram>?)?.firstOrNull { it.startTime > System.currentTimeMillis() } }
            .stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    }
    // Keyed on the remembered flow, so after a zap the overlay's state follows the new channel's
    // flow.
    return next.overlayState { it }
}

/**
 * True when the playing item has a next episode whose prompt was not dismissed: its end starts the
 * up-next countdown (PlayerStateCollector kind 1) rather than leaving the player.
 */
private fun PlayerViewModel.continuesWithNext(): Boolean {
    // With no next episode, the end of playback goes on to onNext.
    val next = nextEpisodeState.value ?: return false
    val decision = _reminderDecision.value
    // True only when the next episode follows the item playing now and the viewer has not
    // dismissed it for that item. With afterId e5 and e5 playing: no decision, or REMIND_AT_END,
    // stays for the countdown; DISMISSED for e5 leaves. A decision recorded for another id does
    // not count.
    return next.afterId == currentChannel.value?.id &&
        !(decision?.first == next.afterId && decision.second == ReminderAction.DISMISSED)
}
