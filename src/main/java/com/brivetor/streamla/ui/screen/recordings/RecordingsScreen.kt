/*
 * Shows RecordingsViewModel's three recording lists in one scrolling column, each row labelled
 * with its state and given the buttons that still apply to it. Stop acts only through
 * RecordingWorker's unique work. Cancel and Delete go through the delete extension, which also
 * removes the database row and any recorded file on the IO dispatcher. Other screens reach this
 * one through LocalOpenRecordings, which RecordingsLink reads.
 */
package com.brivetor.streamla.ui.screen.recordings

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.screens.ScreenFrame
import com.brivetor.streamla.domain.model.Recording
import com.brivetor.streamla.worker.RecordingWorker
import java.io.File
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The recordings screen ("recordings"): RecordingsViewModel's running, scheduled and completed
 * recordings. A running one can be stopped, a scheduled one cancelled; a completed one plays
 * ([onPlay] with its channel id and file URI) or is deleted with its file.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RecordingsScreen(onBack: () -> Unit, onPlay: (String, String) -> Unit, viewModel: RecordingsViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val active = viewModel.active.collectAsState().value as List<Recording>
    val scheduled = viewModel.scheduled.collectAsState().value as List<Recording>
    val completed = viewModel.completed.collectAsState().value as List<Recording>
    ScreenFrame("Recordings", onBack) {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The empty message appears only when all three lists are empty; otherwise running,
            // then scheduled, then completed rows follow with no headings between them.
            if (active.isEmpty() && scheduled.isEmpty() && completed.isEmpty()) item { Text("No recordings yet") }
            // Stop only cancels the work; the row stays, and the worker sets it to COMPLETED or
            // FAILED by the bytes it wrote.
            items(active, key = { it.id }) { recording ->
                RecordingRow(recording, "Recording") { TextButton({ RecordingWorker.stop(context, recording.id) }) { Text("Stop") } }
            }
            // Cancel uses delete, so the planned work is cancelled and the row removed; a row with
            // no file path has no file to delete.
            items(scheduled, key = { it.id }) { recording ->
                RecordingRow(recording, "Scheduled") { TextButton({ viewModel.delete(context, recording) }) { Text("Cancel") } }
            }
            items(completed, key = { it.id }) { recording ->
                RecordingRow(recording, "Recorded") {
                    val file = recording.filePath
                    if (file != null) TextButton({ onPlay(recording.channelId, Uri.fromFile(File(file)).toString()) }) { Text("Play") }
                    TextButton({ viewModel.delete(context, recording) }) { Text("Delete") }
                }
            }
        }
    }
}

/** Settings → System → Playback: the way to the recordings list. */
@Composable
fun RecordingsLink() {
    // The default of LocalOpenRecordings does nothing, so outside a provider the button has no
    // effect.
    val open = LocalOpenRecordings.current
    TextButton(open) { Text("Recordings") }
}

/** Opens the recordings screen; the nav graph provides it to the settings destination. */
val LocalOpenRecordings = staticCompositionLocalOf<() -> Unit> { {} }

/** One recording: its programme, channel, state and start time, with its [actions]. */
@Composable
private fun RecordingRow(recording: Recording, state: String, actions: @Composable () -> Unit) {
    // startTime is read as epoch milliseconds and shown in the device locale's short date and time
    // style.
    val start = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(recording.startTime))
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the texts all the remaining width, keeping the action buttons at the
            // row's end.
            Column(Modifier.weight(1f)) {
                Text(recording.programTitle, style = MaterialTheme.typography.titleSmall)
                Text("${recording.channelName} · $state · $start", style = MaterialTheme.typography.bodySmall)
            }
            actions()
        }
    }
}

/** Takes [recording] off the list: a planned one never starts; a recorded one's file goes too. */
fun RecordingsViewModel.delete(context: Context, recording: Recording) {
    // The work is cancelled first, on the calling thread, before the row and the file are removed
    // in the background.
    RecordingWorker.stop(context, recording.id)
    // Runs on the IO dispatcher in viewModelScope because the DAO call and the file deletion
    // block; File.delete's result is ignored.
    viewModelScope.launch(Dispatchers.IO) {
        recordingRepository.recordingDao.delete(recording.id)
        recording.filePath?.let { File(it).delete() }
    }
}
