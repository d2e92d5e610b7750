/*
 * Draws one PlaylistUpdatedLabel per playlist, in list order, each inside a key on the playlist id
 * so its remembered callbacks stay with that playlist when the list changes order. The Refresh
 * callback is rebuilt when the view model or the playlist changes, and the Delete one when the
 * playlist changes.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.flix.ui.ActionCallback
import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * The playlists, one card each with its current channel count ([channelCounts], by playlist id,
 * the stored count until it arrives) and two buttons: Refresh downloads it again, Delete asks
 * first by putting it in [pendingDelete].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlaylistListSection(
    playlists: State<List<Playlist>>,
    viewModel: SettingsViewModel,
    pendingDelete: MutableState<*>,
    channelCounts: State<*>,
) {
    val counts = channelCounts.value as Map<Long, Int>
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (playlist in playlists.value) {
            key(playlist.id) {
                val onRefresh = remember(viewModel, playlist) { ActionCallback(viewModel, 11, playlist) }
                val onDelete = remember(playlist) { ActionCallback(playlist, 12, pendingDelete) }
                // Only the shown copy takes the live count: a stored count of 120 and a counted
                // 130 shows 130, while the stored playlist stays as it is.
                val shown = counts[playlist.id]?.let { playlist.copy(channelCount = it) } ?: playlist
                SettingsScreenKt.PlaylistUpdatedLabel(shown, onRefresh, onDelete, currentComposer, 0)
            }
        }
    }
}
