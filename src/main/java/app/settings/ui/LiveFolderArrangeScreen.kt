/*
 * Two columns side by side. On the left are the folders from favoriteChannels, each movable up or
 * down and selectable by clicking its name; on the right are the channels of channelList, each
 * with Up, Down and Hide. Clicking a folder writes its key to selectedPlaylist, while the mark in
 * front of a name follows selectedPlaylistId, so the left column shows whichever folder the view
 * model reports as selected.
 */
package app.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Settings → Live TV → Arrange folders & channels, from the first commit's SettingsViewModel parts:
 * the folders ([SettingsViewModel.favoriteChannels]) move up or down ([SettingsViewModel.moveFavorite]);
 * a folder picked ([SettingsViewModel.selectedPlaylist]) lists its channels
 * ([SettingsViewModel.channelList]), which move ([channelPositionAction]) or hide
 * ([channelHiddenAction]). Back calls [onBack].
 */
@Composable
fun LiveFolderArrangeScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    BackHandler(onBack = onBack)
    val folders by viewModel.favoriteChannels.collectAsState()
    val selected by viewModel.selectedPlaylistId.collectAsState()
    val channels by viewModel.channelList.collectAsState()
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.padding(24.dp)) {
            Text("Arrange folders & channels", style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(12.dp))
            Row {
                LazyColumn(Modifier.weight(1f)) {
                    // Folders are keyed by their key, which must be unique in the list.
                    items(folders, key = { it.key }) { folder ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Only the folder whose key equals the selected id gets the mark; with
                            // no match, no folder is marked.
                            val mark = if (folder.key == selected) "\u25B8 " else ""
                            Text(mark + folder.name, Modifier.weight(1f).clickable { viewModel.selectedPlaylist.value = folder.key })
                            TextButton(onClick = { viewModel.moveFavorite(folder.key, CategoryMove.MOVE_UP) }) { Text("Up") }
                            TextButton(onClick = { viewModel.moveFavorite(folder.key, CategoryMove.MOVE_DOWN) }) { Text("Down") }
                        }
                    }
                }
                Spacer(Modifier.width(24.dp))
                LazyColumn(Modifier.weight(1f)) {
                    // Channels are keyed by id, and the index feeds the move: the channel at index
                    // 2 asks for position 1 on Up and position 3 on Down.
                    itemsIndexed(channels, key = { _, channel -> channel.id }) { index, channel ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(channel.name, Modifier.weight(1f))
                            // At the first row Up asks for -1, and at the last row Down asks for
                            // the list size; what happens then is up to the action that
                            // channelPositionAction returns.
                            TextButton(onClick = { channelPositionAction(viewModel, channel)(index - 1) }) { Text("Up") }
                            TextButton(onClick = { channelPositionAction(viewModel, channel)(index + 1) }) { Text("Down") }
                            // Hide passes true to the hide action; this screen offers no way to
                            // show a channel again.
                            TextButton(onClick = { channelHiddenAction(viewModel, channel)(true) }) { Text("Hide") }
                        }
                    }
                }
            }
        }
    }
}
