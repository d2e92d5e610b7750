/*
 * Runs the CleanupBackupFile job for the given backup on Dispatchers.Default with the view model's
 * backupRepository, suspending until it finishes.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsViewModel.runBackup(backupInfo: app.sync.BackupInfo) {
            withContext(Dispatchers.Default) {
                app.sync.CleanupBackupFile(backupInfo, backupRepository, null).invokeSuspend(Unit)
            }
        }
