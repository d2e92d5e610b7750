/*
 * Draws the player's channel switcher as a horizontal panel whose layout comes entirely from state
 * passed in by the caller. The list mode decides whether a 240 dp group column and a divider sit
 * to the left of the 300 dp channel column. Folder, title and empty-source values are read from
 * State objects during composition, so a change to them recomposes the panel, while clicks go
 * straight back to PlayerViewModel through navigateFolderUp, showGroups and closeChannelList. Rows
 * for both lists come from groupItems and channelItems, which receive the caller's focus
 * requesters and mutable selection and index states; the panel keeps none of its own.
 */
package app.player2

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.domain.model.Channel
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import theme.PanelBackground
import theme.TextSecondary
import theme.TextTertiary

/**
 * Content of the channel switcher panel, shown inside an AnimatedVisibility.
 *
 *  - In GROUPS mode, shows the group browser (with folder navigation) next to the channel list.
 *  - The channel list shows the title of the selected source and a close button.
 *  - In CHANNELS mode, a "Groups" button leads back to the group browser.
 *  - Shows an empty-state message when the selected source has no channels.
 */
@Composable
fun AnimatedVisibilityScope.GroupsChannelsPanel(
    viewModel: PlayerViewModel,
    screenModeState: State<ChannelListMode>,
    groupsListState: LazyListState,
    folderState: State<GroupFolder>,
    groupEntriesState: State<*>,
    groupFocusRequester: FocusRequester,
    groupSelectionState: MutableState<*>,
    channels: List<Channel>,
    selectedGroup: ChannelSource,
    channelsListState: LazyListState,
    channelInfoState: State<*>,
    channelStatusState: State<*>,
    context: Context,
    channelsTitleState: State<String?>,
    emptySourceState: State<ChannelSource?>,
    channelFocusRequester: FocusRequester,
    fallbackFocusRequester: FocusRequester,
    channelSelectionState: MutableState<*>,
    channelFocusState: MutableState<*>,
    focusedChannelIndex: MutableIntState,
    scrollChannelIndex: MutableIntState,
) {
    // Key events from anywhere inside the panel reach onPanelKeyEvent before the focused child
    // sees them, and returning true there stops the event from reaching that child.
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .background(PanelBackground, RectangleShape)
            .focusProperties(panelFocusProperties)
            .focusGroup()
            .onPreviewKeyEvent { viewModel.onPanelKeyEvent(it) }
    ) {
        // Shared by the group list and the channel list
        val listModifier = Modifier
            .fillMaxSize()
            .focusProperties(listFocusProperties)
            .focusGroup()

        // The group column and its 1 dp divider exist only in GROUPS mode, so the panel is 541 dp
        // wide there (240 + 1 + 300) and 300 dp otherwise.
        if (screenModeState.value == ChannelListMode.GROUPS) {
            Column(modifier = Modifier.width(240.dp).fillMaxHeight()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 16.dp)
                        .heightIn(min = 32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty path means the browser is at the top level, with nothing to go up
                    // to, so only an 8 dp spacer comes before the title instead of the 32 dp
                    // button and its 10 dp gap.
                    if (folderState.value.path.isNotEmpty()) {
                        PanelIconButton(
                            Icons.Default.KeyboardArrowUp,
                            "Up one folder",
                            32.dp,
                            20.dp,
                            onClick = { viewModel.navigateFolderUp() }
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                    } else {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // A null folder name falls back to the "Groups" label, and long names are cut
                    // to one ellipsized line.
                    Text(
                        text = folderState.value.name ?: "Groups",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                // Uses the shared listModifier, so this list and the channel list get the same
                // focus properties and focus grouping.
                LazyColumn(modifier = listModifier, state = groupsListState) {
                    groupItems(folderState, groupFocusRequester, viewModel, groupEntriesState, groupSelectionState)
                }
            }

            // Divider between the group column and the channel column
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color.White.copy(alpha = 0.08f), RectangleShape)
            )
        }

        // The channel column is present in every mode and is always 300 dp wide.
        Column(modifier = Modifier.width(300.dp).fillMaxHeight()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In CHANNELS mode the header reads as a breadcrumb, Groups > title. Modifier
                // order matters on the Groups text: clip comes before clickable so the press
                // indication follows the rounded corners, and padding comes after it so the
                // clickable area includes the padding.
                if (screenModeState.value == ChannelListMode.CHANNELS) {
                    Text(
                        text = "Groups",
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .focusProperties(groupsButtonFocusProperties)
                            .clickable(onClick = { viewModel.showGroups() })
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = TextSecondary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = TextTertiary
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                } else {
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // This when is used as an expression with no else branch, so it compiles only
                // while these four branches cover every ChannelSource, and any new source kind
                // must get a title here.
                val title = when (selectedGroup) {
                    // Only the ALL source uses the caller-supplied title, and it falls back to
                    // "Channels" when that title is null.
                    BuiltInSource.ALL -> channelsTitleState.value ?: "Channels"
                    BuiltInSource.RECENT -> "Recently Played"
                    BuiltInSource.FAVOURITES -> "Favourites"
                    is GroupSource -> selectedGroup.group.name
                }
                // Weight 1 gives the title whatever width the fixed pieces leave over, which keeps
                // the close button at the right edge.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.width(8.dp))
                PanelIconButton(
                    Icons.Default.Close,
                    "Close channel list",
                    32.dp,
                    20.dp,
                    onClick = { viewModel.closeChannelList() }
                )
            }

            // An empty source takes precedence over the list: when it is non-null only the message
            // is shown, even if channels is not empty. When it is null and channels is empty,
            // nothing is drawn below the header.
            val emptySource = emptySourceState.value
            if (emptySource != null) {
                // ALL and every GroupSource share the generic message through else.
                val emptyMessage = when (emptySource) {
                    BuiltInSource.RECENT -> "Channels you watch will show up here."
                    BuiltInSource.FAVOURITES -> "No favourites yet."
                    else -> "No channels in this group."
                }
                Text(
                    text = emptyMessage,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                    color = TextSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else if (channels.isNotEmpty()) {
                // lastIndex is computed once here for channelItems; for five channels it is 4.
                val isRecent = selectedGroup == BuiltInSource.RECENT
                val lastIndex = channels.lastIndex
                LazyColumn(modifier = listModifier, state = channelsListState) {
                    // The RECENT flag and all focus and index states are passed through unchanged.
                    channelItems(
                        lastIndex,
                        context,
                        focusedChannelIndex,
                        scrollChannelIndex,
                        channelSelectionState,
                        channelFocusState,
                        channelInfoState,
                        channelStatusState,
                        channelFocusRequester,
                        fallbackFocusRequester,
                        viewModel,
                        channels,
                        isRecent
                    )
                }
            }
        }
    }
}
