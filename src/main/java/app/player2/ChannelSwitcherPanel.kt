/*
 * Builds the live player's channel switcher by collecting the view model's flows as Compose states
 * and passing them, with remembered focus requesters and list states, to GroupsChannelsPanel. Two
 * effects then move focus: one after a wrap in the channel list, and one whenever the focus
 * target, the browse path or the pin changes.
 */
package app.player2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

/**
 * The channel switcher (PlayerViewModel.openChannelSwitcher): the first commit's
 * [GroupsChannelsPanel] over the view model's panel, browse level ([PlayerViewModel.browseLevel])
 * and pinned source ([PlayerViewModel.switcherPin]); a channel row's click plays it, a long click
 * opens the external player. The first commit's ChannelSwitchCoroutine moves the focus: to the
 * pinned group (or the folder just left) in the browser, to the anchor channel in the list, and
 * back to the player ([playerFocus]) as the switcher closes.
 */
@Composable
fun AnimatedVisibilityScope.ChannelSwitcherPanel(viewModel: PlayerViewModel, playerFocus: FocusRequester) {
    // Each flow is collected into a State, so reading .value in the derived states and effects
    // below always sees the latest emission.
    val visible = viewModel.switcherVisible.collectAsState()
    val mode = viewModel.panel.collectAsState()
    val folder = viewModel.browseLevel.collectAsState()
    val pin = viewModel.switcherPin.collectAsState()
    val playing = viewModel.currentChannel.collectAsState()
    val programs = viewModel.programsForSwitcher.collectAsState()
    val title = viewModel.categoryFilter.collectAsState()
    val pending = viewModel.pendingRequest.collectAsState()
    // A source whose channels came back empty (ChannelListLoader keeps it pending and shows the
    // groups) names the channel column and shows its message instead of the list.
    val shownSource = remember { derivedStateOf { pending.value?.takeIf { mode.value == ChannelListMode.GROUPS } ?: pin.value.source } }
    // emptySource is null only while the pinned source itself is shown and has channels; a pending
    // source shown beside the groups, or a pin with no channels, yields that source's
    // ChannelSource.
    val emptySource = remember {
        derivedStateOf { shownSource.value.toChannelSource().takeIf { shownSource.value != pin.value.source || pin.value.channels.isEmpty() } }
    }
    val groupFocus = remember { FocusRequester() }
    val focusedGroupKey = remember { mutableStateOf<String?>(null) }
    val channelFocus = remember { FocusRequester() }
    val wrapFocus = remember { FocusRequester() }
    val focusTargetId = remember { mutableStateOf<String?>(null) }
    val lastFocusedId = remember { mutableStateOf<String?>(null) }
    val selectedIndex = remember { mutableIntStateOf(0) }
    val wrapCount = remember { mutableIntStateOf(0) }
    val channelsListState = rememberLazyListState()
    val groupsListState = rememberLazyListState()
    GroupsChannelsPanel(
        viewModel, mode, groupsListState, folder, pin, groupFocus, focusedGroupKey,
        pin.value.channels, shownSource.value.toChannelSource(), channelsListState, playing, programs,
        LocalContext.current, title, emptySource, channelFocus, wrapFocus, focusTargetId, lastFocusedId,
        selectedIndex, wrapCount,
    )
    // A wrap (Up on the first row, Down on the last) scrolls to the row it selected and focuses it.
    LaunchedEffect(wrapCount.intValue) {
        // The counter starts at 0, so the effect's first run on composition returns without
        // scrolling; only a real wrap has work to do.
        if (wrapCount.intValue == 0) return@LaunchedEffect
        channelsListState.scrollToItem(selectedIndex.intValue)
        // Waiting one frame lets the list compose the row it scrolled to, so the wrap requester is
        // attached before focus is asked for.
        withFrameNanos { }
        // requestFocus throws when no composed node carries the requester; runCatching keeps that
        // from crashing the switcher.
        runCatching { wrapFocus.requestFocus() }
    }
    // The hidden case is tested first: a closing switcher sends focus to the player even while the
    // groups panel is still set.
    val target = when {
        !visible.value -> SwitcherFocus.ALTERNATE
        mode.value == ChannelListMode.GROUPS -> SwitcherFocus.ROOT
        else -> SwitcherFocus.CHANNELS
    }
    // In the browser the pinned source's entry takes the focus.
    val pinnedKey = when (val source = pin.value.source) {
        is CategoryShortcut -> "c:" + source.category.name
        else -> ShortcutEntry(source, "").key
    }
    // The last path and pin outlive each effect run, so the coroutine can compare them with the
    // new ones, for example to focus the folder just left.
    val previousPath = remember { mutableStateOf<List<String>?>(null) }
    val previousPin = remember { mutableStateOf<ChannelGroup?>(null) }
    // A change of target, browse path or pin cancels the running coroutine and starts a new one
    // with the current values.
    LaunchedEffect(target, folder.value.path, pin.value) {
        ChannelSwitchCoroutine(
            target, previousPath, pinnedKey, groupFocus, pin.value.channels, previousPin, lastFocusedId,
            channelsListState, channelFocus, playerFocus, wrapFocus, folder, focusedGroupKey, groupsListState, pin,
            focusTargetId,
        )(this)
    }
}
