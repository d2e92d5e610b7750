package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.ui.screen.player.PlayerViewModel
import theme.AppColors

/**
 * The channel switcher (PlayerViewModel.openChannelSwitcher): in GROUPS the group browser of
 * [PlayerViewModel.browseLevel] sits beside the channel list; the list is the pinned source's
 * channels ([ChannelListBuilder]: a click plays, a long click opens the external player).
 */
@Composable
fun ChannelSwitcherPanel(viewModel: PlayerViewModel) {
    val panel by viewModel.panel.collectAsState()
    val level by viewModel.browseLevel.collectAsState()
    val pin by viewModel.switcherPin.collectAsState()
    val programs = viewModel.programsForSwitcher.collectAsState()
    val playing = viewModel.currentChannel.collectAsState()
    val group by viewModel.categoryFilter.collectAsState()
    Row(Modifier.fillMaxHeight().background(AppColors.Surface.copy(alpha = 0.95f))) {
        if (panel == ChannelPanel.GROUPS) {
            LazyColumn(Modifier.width(240.dp).fillMaxHeight().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (level.path.isNotEmpty()) TextButton(onClick = { viewModel.goBack() }) { Text("Up") }
                        PanelTitle(level.title ?: "Groups")
                    }
                }
                items(level.entries) { entry ->
                    Text(
                        if (entry.channelCount > 0) "${entry.label}  ${entry.channelCount}" else entry.label,
                        Modifier.fillMaxWidth().clickable { viewModel.onBrowseEntryClicked(entry) }.padding(8.dp),
                        color = AppColors.TextPrimary,
                    )
                }
            }
        }
        Column(Modifier.width(300.dp).fillMaxHeight().padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (panel == ChannelPanel.CHANNELS) {
                    TextButton(onClick = { viewModel._panel.value = ChannelPanel.GROUPS }) { Text("Groups") }
                }
                // The history source is the one the browser lists as "Recently Played".
                val title = when (pin.source) {
                    SpecialShortcut.favourites -> "Recently Played"
                    SpecialShortcut.playing -> "Favourites"
                    is CategoryShortcut -> (pin.source as CategoryShortcut).category.label
                    else -> group ?: "Channels"
                }
                PanelTitle(title, Modifier.weight(1f))
                TextButton(onClick = { viewModel.hideChannelSwitcher() }) { Text("Close") }
            }
            if (pin.channels.isEmpty()) {
                Text("No channels here yet.", Modifier.padding(8.dp), color = AppColors.TextSecondary)
            } else {
                val context = LocalContext.current
                val selected = remember { mutableIntStateOf(0) }
                val focused = remember { mutableIntStateOf(0) }
                val currentId = remember { mutableStateOf<String?>(null) }
                currentId.value = playing.value?.id
                val selectedId = remember { mutableStateOf<String?>(null) }
                val next = remember { FocusRequester() }
                val previous = remember { FocusRequester() }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    ChannelListBuilder(
                        0, context, selected, focused, currentId, selectedId, playing, programs, next, previous,
                        viewModel, pin.channels, pin.source == SpecialShortcut.favourites,
                    )(this)
                }
            }
        }
    }
}

@Composable
private fun PanelTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text, modifier.padding(horizontal = 8.dp), color = Color.White, fontWeight = FontWeight.Bold,
        maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium,
    )
}
