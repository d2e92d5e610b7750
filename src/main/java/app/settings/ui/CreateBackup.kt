/*
 * Creates a backup file through backupRepository and reports its displayLocation in a success
 * message.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

suspend fun SettingsViewModel.createBackup(): UiState {
    val info = app.sync.CreateBackupFile(backupRepository, null).invokeSuspend(Unit) as app.sync.SavedLocation
    return SuccessState("Backup saved to ${info.displayLocation}")
}
