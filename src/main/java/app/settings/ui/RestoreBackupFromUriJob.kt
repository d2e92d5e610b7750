/*
 * Restores from a given URI. It discards any backup read earlier, clears restore progress, reads
 * this backup on the IO dispatcher into pendingActionState and returns IdleState. Unlike the
 * lookup-based restore, it does no search and sets no loading message of its own.
 */
package app.settings.ui

import android.net.Uri
import app.sync.BackupInfo
import app.sync.CleanupBackupFile
import app.sync.RestoreBackup
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RestoreBackupFromUriJob(
    private val viewModel: SettingsViewModel,
    private val backupUri: Uri,
) {
    suspend operator fun invoke(): UiState {
        val repo = viewModel.backupRepository
        viewModel.pendingActionState.value?.let { prior -> withContext(Dispatchers.IO) { CleanupBackupFile(prior, repo, null).invokeSuspend(Unit) } }
        viewModel.pendingActionState.value = null
        viewModel.restoreProgressState.value = null
        viewModel.pendingActionState.value = withContext(Dispatchers.IO) {
            RestoreBackup(repo, backupUri, SettingChangeHandler(viewModel, 7), null).invokeSuspend(Unit) as BackupInfo?
        }
        return IdleState.instance
    }
}
