/*
 * Gathers the switcher's naming layer and building blocks: aliases and extension properties that
 * give the browse level and pin the names the panel code uses, the ChannelSource model of what the
 * channel list shows, the panel's focus rules, and the rows of the group browser and the channel
 * list. Back is handled in two places: onPanelKeyEvent consumes Back and calls goBack, while
 * navigateFolderUp acts only inside a non-root folder of the groups panel. groupItems reads the
 * pin and the focused key as each row composes, so highlight and focus follow the current state;
 * channelItems only casts its loosely typed states and delegates to ChannelListBuilder.
 */
package app.player2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.domain.model.EpgProgram
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import theme.AppColors

/** The switcher's two panels (GroupsChannelsPanel's name for them). */
typealias ChannelListMode = ChannelPanel

/** A browse level of the group browser: its folder [BrowseLevel.path] and entries. */
typealias GroupFolder = BrowseLevel

/** The folder's title; null at the top level. */
val GroupFolder.name: String? get() = title

/** The browse level as ChannelSwitchCoroutine names it: its [BrowseLevel.path] and entries ([items]). */
typealias FolderBrowserState = BrowseLevel

/** The level's entries. */
val FolderBrowserState.items: List<BrowseEntry> get() = entries

/** A pinned source and its channels, as ChannelSwitchCoroutine names it. */
typealias ChannelGroup = SwitcherPin

/** The channel that takes the focus when the group's list opens. */
val ChannelGroup.defaultChannelId: String? get() = anchorId

/**
 * Which requester ChannelSwitchCoroutine focuses: the group browser (its root of focus), the
 * channel list, the player behind the closing switcher, or the fallback row.
 */
enum class SwitcherFocus { ROOT, CHANNELS, ALTERNATE, FALLBACK }

/** What the switcher's channel list shows: one of the built-in lists or a group. */
sealed interface ChannelSource

/** The lists every switcher offers: the playing group, recently played and favourites. */
enum class BuiltInSource : ChannelSource { ALL, RECENT, FAVOURITES }

/** The channels of one [group]. */
data class GroupSource(val group: Category2) : ChannelSource

/** The list a switcher pin's source stands for (the history shortcut is the one listed as "Recently Played"). */
fun ShortcutSource.toChannelSource(): ChannelSource = when (this) {
    // These branches test equality against the shared shortcut values, so only those exact values
    // map to RECENT or FAVOURITES; any other source that is not a category falls to ALL.
    SpecialShortcut.recentlyPlayed -> BuiltInSource.RECENT
    SpecialShortcut.favourites -> BuiltInSource.FAVOURITES
    is CategoryShortcut -> GroupSource(category)
    else -> BuiltInSource.ALL
}

/** A small round icon button of the panel's headers: the overlay's [OverlayButton] at [size]. */
@Composable
internal fun PanelIconButton(icon: ImageVector, contentDescription: String, size: Dp, iconSize: Dp, onClick: () -> Unit) {
    // Forwards to OverlayButton without a label, tint or focus requester, so the defaults apply.
    OverlayButton(icon, contentDescription, size = size, iconSize = iconSize, onClick = onClick)
}

/** Left and Right keep D-pad focus inside the panel while it shows; Back (see [onPanelKeyEvent]) leaves it. */
@OptIn(ExperimentalComposeUiApi::class)
val panelFocusProperties: FocusProperties.() -> Unit = {
    exit = { if (it == FocusDirection.Left || it == FocusDirection.Right) FocusRequester.Cancel else FocusRequester.Default }
}

/** Down at the end of a list stays there (the last channel row wraps to the first itself). */
@OptIn(ExperimentalComposeUiApi::class)
val listFocusProperties: FocusProperties.() -> Unit = {
    exit = { if (it == FocusDirection.Down) FocusRequester.Cancel else FocusRequester.Default }
}

/** The "Groups" breadcrumb is a focus stop of its own, reached by Up from the channel list. */
val groupsButtonFocusProperties: FocusProperties.() -> Unit = { canFocus = true }

/** Shows the group browser beside the channel list. */
fun PlayerViewModel.showGroups() {
    // Sets the panel directly; the browse level and the pin stay as they are.
    _panel.value = ChannelPanel.GROUPS
}

/** Closes the channel switcher. */
fun PlayerViewModel.closeChannelList() = hideChannelSwitcher()

/** Goes up one folder of the group browser (nothing at the top level). */
fun PlayerViewModel.navigateFolderUp() {
    // Example: in the groups panel at path ["Sports"] this steps up one level; at the root, or
    // with only the channel list showing, nothing happens.
    if (panel.value == ChannelPanel.GROUPS && browseLevel.value.path.isNotEmpty()) goBack()
}

/** The panel's own keys, before its lists see them: Back steps out (channels, folders, then closed). */
fun PlayerViewModel.onPanelKeyEvent(event: KeyEvent): Boolean {
    // Other keys return false, so the lists still receive them.
    if (event.key != Key.Back) return false
    // Both the down and the up events of Back are consumed, but only the down calls goBack, so one
    // press steps out once.
    if (event.type == KeyEventType.KeyDown) goBack()
    return true
}

/**
 * The group browser's rows: one per entry of [folderState] (folders open, groups and shortcuts
 * fill the channel list). The row of [focusedKey] carries [focusRequester]; the group the pin of
 * [pinState] lists is highlighted.
 */
internal fun LazyListScope.groupItems(
    folderState: State<GroupFolder>,
    focusRequester: FocusRequester,
    viewModel: PlayerViewModel,
    pinState: State<*>,
    focusedKey: MutableState<*>,
) {
    // The state arrives star-typed, and this cast is unchecked: it relies on the caller passing a
    // String? state.
    @Suppress("UNCHECKED_CAST")
    val focused = focusedKey as MutableState<String?>
    val entries = folderState.value.entries
    // Keying rows by entry key lets Compose keep each row's state and focus when entries are
    // inserted or reordered.
    items(entries.size, key = { entries[it].key }) { i ->
        val entry = entries[i]
        // A pin state holding anything other than a SwitcherPin gives a null source, so no row is
        // highlighted.
        val pinned = (pinState.value as? SwitcherPin)?.source
        // A group matches when the pin equals a CategoryShortcut built from it, and a shortcut
        // entry matches on its own source; any other entry is never highlighted.
        val active = when (entry) {
            is Category2 -> pinned == CategoryShortcut(entry)
            is ShortcutEntry -> pinned == entry.source
            else -> false
        }
        var modifier: Modifier = Modifier
        // Only the row whose key was focused last carries the requester, so requestFocus lands
        // back on that row after the list recomposes.
        if (entry.key == focused.value) modifier = modifier.focusRequester(focusRequester)
        // Each focus gain writes the row's key back, so on the next composition the requester
        // follows the user's position.
        GroupItem(entry, active, modifier.onFocusChanged { if (it.isFocused) focused.value = entry.key }) {
            viewModel.onBrowseEntryClicked(entry)
        }
    }
}

/** One entry of the group browser: its label and, for groups and folders, its channel count. */
@Composable
private fun GroupItem(entry: BrowseEntry, active: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The outer padding spaces the rows outside the highlight, and the inner padding sits inside
    // the clipped, clickable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(if (active) AppColors.SurfaceFocused else AppColors.Surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The label takes the free width, so the count stays at the right edge and a long label is
        // cut with an ellipsis before it.
        Text(
            entry.label, Modifier.weight(1f), color = AppColors.TextPrimary, maxLines = 1,
            overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall,
        )
        // A count of zero, as for entries without channels, shows no number.
        if (entry.channelCount > 0) {
            Text(entry.channelCount.toString(), color = AppColors.TextTertiary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The channel list's rows ([ChannelListBuilder]): Up on the first row and Down on row [lastIndex]
 * wrap, moving [selectedIndex] and bumping [wrapCount]; the row of [focusTargetId] carries
 * [channelFocusRequester], the wrapped-to row [wrapFocusRequester].
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.channelItems(
    lastIndex: Int,
    context: Context,
    selectedIndex: MutableIntState,
    wrapCount: MutableIntState,
    focusTargetId: MutableState<*>,
    lastFocusedId: MutableState<*>,
    playingState: State<*>,
    programsState: State<*>,
    channelFocusRequester: FocusRequester,
    wrapFocusRequester: FocusRequester,
    viewModel: PlayerViewModel,
    channels: List<Channel>,
    isRecent: Boolean,
) = ChannelListBuilder(
    lastIndex, context, selectedIndex, wrapCount, focusTargetId as MutableState<String?>,
    lastFocusedId as MutableState<String?>, playingState as State<Channel?>,
    programsState as State<Map<String, EpgProgram>>, channelFocusRequester, wrapFocusRequester, viewModel,
    channels, isRecent,
)(this)
