/*
 * Restores the given backup through backupRepository, then returns whatever restartApp gives as
 * the UI state.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

suspend fun SettingsViewModel.exportBackup(backup: app.sync.BackupInfo): UiState {
    app.sync.RestoreBackup2(backup, backupRepository, null).invokeSuspend(Unit)
    return restartApp()
}
