package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

/**
 * The message shows the location where the new backup file was written.
 */
suspend fun SettingsViewModel.createBackup(): StatusMessage {
    val info = backupRepository.createBackupFile()
    return SuccessMessage("Backup saved to ${info.displayLocation}")
}
