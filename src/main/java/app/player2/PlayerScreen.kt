package app.player2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.m0_2
import androidx.media3.ui.PlayerView
import app.player.PlayerViewFactoryLambda
import app.player.ui.PlayerKeyHandler
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

/** Gradient behind the player's overlay bars: dark at the top and bottom edges. */
@JvmField
val overlayBrush: Brush = Brush.verticalGradient(
    listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent, Color.Black.copy(alpha = 0.7f))
)

/** The Int a Compose state holds. */
fun readIntState(state: MutableState<*>): Int = (state.value as Number).toInt()

/**
 * The player destination: starts the channel of the route, shows the stream, hands keys to the
 * player key handler, releases and restarts the player with the screen's lifecycle, and goes on
 * to [onNext] when an item (not a live stream) has played to its end.
 */
@Composable
fun PlayerScreen(onNext: () -> Any?, onBack: () -> Unit, viewModel: PlayerViewModel = hiltViewModel()) {
    val player by viewModel.playerManager.exoPlayerStateFlow.collectAsState()
    val channel by viewModel.currentChannel.collectAsState()
    val catchup by viewModel.catchupSession.collectAsState()
    val switcherVisible = viewModel.switcherVisible.collectAsState()
    val menuVisible = viewModel.menuVisible.collectAsState()
    val errorMessage = viewModel.errorMessage.collectAsState()
    val overlayShown = remember { mutableStateOf(false) }
    val settingsOpen = remember { mutableStateOf(false) }
    val pressCount = remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    LaunchedEffect(viewModel) { PlaybackStarter(viewModel).run() }
    LaunchedEffect(viewModel) { viewModel.playerManager.playerEventsFlow.collect { onNext() } }
    DisposableEffect(lifecycle, viewModel) { m0_2(lifecycle, 19, viewModel).c(this) }
    LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    BackHandler(onBack = onBack)

    // Items that can seek (films, episodes, catch-up) use the arrows to seek; live channels zap.
    val seekable = channel?.let { !it.isLive || catchup != null } ?: false
    val keyHandler = PlayerKeyHandler(
        seekable, viewModel, overlayShown, false, onBack, pressCount,
        switcherVisible, menuVisible, errorMessage, settingsOpen,
    )
    Box(
        Modifier.fillMaxSize().background(Color.Black)
            .focusRequester(focusRequester).focusable()
            .onKeyEvent { keyHandler(it) as Boolean }
    ) {
        val current = player
        if (current != null) {
            AndroidView(
                factory = { PlayerViewFactoryLambda(0, current)(it) as PlayerView },
                modifier = Modifier.fillMaxSize(),
                update = { PlayerViewFactoryLambda(1, current)(it) },
            )
        }
    }
}
