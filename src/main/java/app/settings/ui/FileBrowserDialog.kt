/*
 * Keeps the open folder in remembered state, starting at the external storage root, and re-reads
 * it through refreshSyncState whenever the folder or the extension set changes, handing it the
 * loading flag, the listing and the sizes by path to fill. The dialog then draws a ".." row when
 * the folder has a parent, one row per listed entry, and an empty notice once loading has
 * finished. Clicking a folder or ".." only swaps the folder state, which restarts the read.
 * Picking a file hands it to onPicked and leaves closing the dialog to the caller.
 */
package app.settings.ui

import android.os.Environment
import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import theme.AppColors
import java.io.File

/**
 * The built-in file browser for devices without a document picker: lists the folders and the
 * files with one of [extensions] (a guide "xml.gz" counts as "gz") in a folder of the device's
 * storage, starting at its root, as [refreshSyncState] lists it. A folder opens on click, ".." goes
 * up; a file goes to [onPicked].
 */
@Composable
fun FileBrowserDialog(title: String, extensions: Set<String>, onDismiss: () -> Unit, onPicked: (File) -> Unit) {
    // Held only while the dialog is composed, so reopening it starts again at the storage root.
    var folder by remember { mutableStateOf(Environment.getExternalStorageDirectory()) }
    val context = LocalContext.current
    val loading = remember { mutableStateOf(true) }
    val listing = remember { mutableStateOf<List<File>>(emptyList()) }
    val sizes = remember { mutableStateOf<Map<String, Long>>(emptyMap()) }
    // The first commit's listing (refreshSyncState over BackupFileLoader) reads the folder off the
    // main thread whenever it changes: matching files first, then folders.
    LaunchedEffect(folder, extensions) {
        refreshSyncState(folder.canRead(), loading, listing, sizes, folder, context, extensions)
    }
    val entries = listing.value
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss, content = dialogButtonContentCancel) },
        title = { Text(title) },
        text = {
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                // A folder with no parent, such as the file system root, gets no ".." row, so the
                // user cannot climb past it.
                val parent = folder.parentFile
                if (parent != null) {
                    item { FileRow("..", true, null) { folder = parent } }
                }
                // Rows are keyed by absolute path, which is unique within one folder, so each row
                // keeps its state when the listing is replaced.
                items(entries, key = { it.absolutePath }) { file ->
                    FileRow(file.name, file.isDirectory, sizes.value[file.absolutePath]) { if (file.isDirectory) folder = file else onPicked(file) }
                }
                // Checking the loading flag keeps the notice hidden while a read is still in
                // progress, so an empty list counts as empty only after the read.
                if (entries.isEmpty() && !loading.value) {
                    item { Text("No matching files in ${folder.absolutePath}", color = AppColors.TextSecondary) }
                }
            }
        },
    )
}

/** One entry of the file browser; folders end in a slash, a file shows its [size]. */
@Composable
private fun FileRow(name: String, isFolder: Boolean, size: Long?, onClick: () -> Unit) {
    // The whole row is the click target, and the name takes the spare width so the size sits at
    // the right end.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(
            text = if (isFolder) "$name/" else name,
            color = if (isFolder) AppColors.Accent else AppColors.TextPrimary,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f),
        )
        // No size, as for the ".." row, means no size text at all.
        size?.let {
            Text(Formatter.formatShortFileSize(LocalContext.current, it), color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}
