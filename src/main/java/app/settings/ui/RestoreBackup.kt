package app.settings.ui

import android.net.Uri
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Writes a backup to the uri. It returns success once the call returns; an exception propagates to
 * the caller.
 */
suspend fun SettingsViewModel.restoreBackup(uri: Uri): UiState {
    app.sync.WriteBackupToUri(backupRepository, uri, null).invokeSuspend(Unit)
    return SuccessState("Backup saved")
}
