package app.settings.ui

import android.os.Environment
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import java.io.File

/**
 * The built-in file browser for devices without a document picker: lists the folders and the
 * files with one of [extensions] (a guide "xml.gz" counts as "gz") in a folder of the device's
 * storage, starting at its root. A folder opens on click, ".." goes up; a file goes to [onPicked].
 */
@Composable
fun FileBrowserDialog(title: String, extensions: Set<String>, onDismiss: () -> Unit, onPicked: (File) -> Unit) {
    var folder by remember { mutableStateOf(Environment.getExternalStorageDirectory()) }
    val entries = remember(folder, extensions) {
        (folder.listFiles() ?: emptyArray())
            .filter { it.isDirectory || it.extension.lowercase() in extensions }
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss, content = dialogButtonContentCancel) },
        title = { Text(title) },
        text = {
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                val parent = folder.parentFile
                if (parent != null) {
                    item { FileRow("..", true) { folder = parent } }
                }
                items(entries, key = { it.absolutePath }) { file ->
                    FileRow(file.name, file.isDirectory) { if (file.isDirectory) folder = file else onPicked(file) }
                }
                if (entries.isEmpty()) {
                    item { Text("No matching files in ${folder.absolutePath}", color = AppColors.TextSecondary) }
                }
            }
        },
    )
}

/** One entry of the file browser; folders end in a slash. */
@Composable
private fun FileRow(name: String, isFolder: Boolean, onClick: () -> Unit) {
    Text(
        text = if (isFolder) "$name/" else name,
        color = if (isFolder) AppColors.Accent else AppColors.TextPrimary,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
    )
}
