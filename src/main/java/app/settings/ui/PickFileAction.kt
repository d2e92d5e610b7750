/*
 * Builds click actions that pick a playlist, backup or EPG file for import. When directSelect is
 * true, the action only sets the matching import type. Otherwise it launches the given picker with
 * a list of MIME types, and whatever the launcher was registered with handles the chosen file.
 * These actions only start the picker.
 */
package app.settings.ui

import android.content.ActivityNotFoundException
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.settings.ui.FileKind as ImportType

// Each action falls back to setting the import type directly when no picker activity is available.
internal fun pickPlaylistFileAction(
    directSelect: Boolean,
    pickerLauncher: ManagedActivityResultLauncher<Array<String>, *>,
    selectedType: MutableState<ImportType?>,
): () -> Unit = {
    if (directSelect) selectedType.value = ImportType.PLAYLIST_FILE
    else {
        try {
            pickerLauncher.launch(
                arrayOf(
                    "audio/x-mpegurl",
                    "audio/mpegurl",
                    "application/x-mpegurl",
                    "*/*",
                )
            )
        } catch (_: ActivityNotFoundException) {
            selectedType.value = ImportType.PLAYLIST_FILE
        }
    }
}

internal fun pickBackupFileAction(
    directSelect: Boolean,
    pickerLauncher: ManagedActivityResultLauncher<Array<String>, *>,
    selectedType: MutableState<ImportType?>,
): () -> Unit = {
    if (directSelect) selectedType.value = ImportType.BACKUP_RESTORE
    else {
        try {
            pickerLauncher.launch(
                arrayOf("application/json", "application/octet-stream", "text/plain", "*/*")
            )
        } catch (_: ActivityNotFoundException) {
            selectedType.value = ImportType.BACKUP_RESTORE
        }
    }
}

internal fun pickEpgFileAction(
    directSelect: Boolean,
    pickerLauncher: ManagedActivityResultLauncher<Array<String>, *>,
    selectedType: MutableState<ImportType?>,
): () -> Unit = {
    if (directSelect) selectedType.value = ImportType.EPG_FILE
    else {
        try {
            pickerLauncher.launch(arrayOf("text/xml", "application/xml", "*/*"))
        } catch (_: ActivityNotFoundException) {
            selectedType.value = ImportType.EPG_FILE
        }
    }
}
