/*
 * Renders one row of the downloads list from a DownloadEntity by mapping its status to a state
 * label, a size and the buttons that fit it; the caller supplies what each button does.
 */
package common

import android.text.format.Formatter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brivetor.streamla.data.db.entity.DownloadEntity

/**
 * One download: its title, state and size, with Play (when finished), Retry (when it failed) and
 * Cancel or Delete. [modifier] is the row's (the downloads list brings the focus back to it).
 */
@Composable
fun DownloadRow(download: DownloadEntity, onPlay: () -> Unit, onRetry: () -> Unit, onDelete: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // A finished download shows its total size and any other state shows the bytes received so
    // far; formatFileSize picks the unit, so 1536000 bytes shows as about 1.5 MB.
    val size = Formatter.formatFileSize(context, if (download.status == DownloadEntity.STATUS_COMPLETED) download.totalBytes else download.downloadedBytes)
    // Any status other than the four listed, including unknown values, reads as Removing.
    val state = when (download.status) {
        DownloadEntity.STATUS_QUEUED -> "Queued"
        // progressPercent is treated as a fraction: 0.427 gives 42.7, which toInt cuts to 42%.
        DownloadEntity.STATUS_DOWNLOADING -> "${(download.progressPercent * 100).toInt()}%"
        DownloadEntity.STATUS_COMPLETED -> "Downloaded"
        DownloadEntity.STATUS_FAILED -> "Failed"
        else -> "Removing"
    }
    Card(modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(download.title, style = MaterialTheme.typography.titleSmall)
                Text("$state · $size", style = MaterialTheme.typography.bodySmall)
            }
            if (download.status == DownloadEntity.STATUS_COMPLETED) TextButton(onPlay) { Text("Play") }
            if (download.status == DownloadEntity.STATUS_FAILED) TextButton(onRetry) { Text("Retry") }
            // Queued and downloading rows get Cancel and all others get Delete, but both labels
            // call the same onDelete.
            val running = download.status == DownloadEntity.STATUS_QUEUED || download.status == DownloadEntity.STATUS_DOWNLOADING
            TextButton(onDelete) { Text(if (running) "Cancel" else "Delete") }
        }
    }
}
