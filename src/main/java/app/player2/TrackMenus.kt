/*
 * Two dialogs driven by the overlay's request flags. While a flag is true, its dialog shows and
 * collects that kind of track from the player manager; picking a row or dismissing the dialog
 * clears the flag. Audio rows select through TrackSelectRunnable, subtitle rows through
 * selectSubtitleTrack, and Off through ActionCallback.
 */
package app.player2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flix.ui.ActionCallback
import app.player.state.TrackSelectRunnable
import com.brivetor.streamla.ui.screen.player.PlayerViewModel

/**
 * The audio and subtitle choices the overlay's Audio and Subtitles buttons ask for (they set
 * [audioOpen] / [subtitlesOpen]): a choice selects the track and closes the menu, which resets the
 * request. "Off" turns subtitles off (ActionCallback kind 2).
 */
@Composable
fun TrackMenus(viewModel: PlayerViewModel, audioOpen: MutableState<Boolean>, subtitlesOpen: MutableState<Boolean>) {
    val manager = viewModel.playerManager
    if (audioOpen.value) {
        // Collected only while the menu is open, so a closed menu does not observe the tracks.
        val tracks by manager.audioTracks.collectAsState()
        // With no tracks, the dialog shows only the message and Close.
        TrackMenu("Audio", if (tracks.isEmpty()) "This stream has no audio tracks to choose from." else null, { audioOpen.value = false }) {
            for (track in tracks) {
                TrackRow(track.label, track.isSelected) {
                    TrackSelectRunnable(manager, track.index, 0).run()
                    audioOpen.value = false
                }
            }
        }
    }
    if (subtitlesOpen.value) {
        val tracks by manager.textTracks.collectAsState()
        // Subtitles need no empty-case message, because the Off row is always there.
        TrackMenu("Subtitles", null, { subtitlesOpen.value = false }) {
            // Off is ticked exactly when no track is selected. With two tracks and neither
            // selected, Off is the only ticked row.
            TrackRow("Off", tracks.none { it.selected }, ActionCallback(viewModel, 2, subtitlesOpen))
            for (track in tracks) {
                TrackRow(track.label, track.selected) {
                    manager.selectSubtitleTrack(track.index)
                    subtitlesOpen.value = false
                }
            }
        }
    }
}

@Composable
private fun TrackMenu(title: String, empty: String?, onDismiss: () -> Unit, rows: @Composable () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text(title) },
        text = {
            Column {
                rows()
                // The empty-case text comes after the rows.
                if (empty != null) Text(empty)
            }
        },
    )
}

@Composable
private fun TrackRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // A selected row gets a check mark before its label, and the whole row width takes the click.
    Text(
        (if (selected) "\u2713 " else "") + label,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
    )
}
