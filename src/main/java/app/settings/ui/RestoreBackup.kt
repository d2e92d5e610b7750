package app.settings.ui

import android.net.Uri
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * Restores from the uri. It returns success once the call returns; an exception propagates to the
 * caller.
 */
suspend fun SettingsViewModel.restoreBackup(uri: Uri): StatusMessage {
    backupRepository.restoreBackup(uri)
    return SuccessMessage("Backup saved")
}
