/*
 * Routes a file picked in the in-app browser by kind. Every call first clears pendingKind. A
 * playlist then fills the naming dialog's state, and the other kinds go to SettingChangeHandler.
 */
package w

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.settings.ui.FileKind
import app.settings.ui.SettingChangeHandler
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import java.io.File

/**
 * R8-merged lambda (the app's own code). Kind 4: a file picked in the built-in file browser for
 * [kind]: a playlist goes to the naming dialog under its file name, a guide is imported, a backup
 * is read for the restore preview. The browser closes either way.
 */
class t_2(
    private val kind: FileKind,
    private val viewModel: SettingsViewModel,
    private val pendingKind: MutableState<FileKind?>,
    private val pickedFile: MutableState<Uri?>,
    private val pickedName: MutableState<String>,
    private val showNameDialog: MutableState<Boolean>,
    private val variant: Int,
) : (File) -> Unit {
    override fun invoke(file: File) {
        pendingKind.value = null
        val uri = Uri.fromFile(file)
        when (kind) {
            FileKind.PLAYLIST_FILE -> {
                pickedFile.value = uri
                // Only the last extension is dropped: tv.list.m3u is offered as tv.list.
                pickedName.value = file.nameWithoutExtension
                // The dialog opens only after the Uri and the name are set, so it shows both.
                showNameDialog.value = true
            }
            FileKind.EPG_FILE -> SettingChangeHandler(viewModel, 6)(uri)
            FileKind.BACKUP_RESTORE -> SettingChangeHandler(viewModel, 5)(uri)
        }
    }
}
