/*
 * Looks up the newest backup on the IO dispatcher and returns an ErrorState if there is none.
 * Otherwise it discards any backup read earlier, clears restore progress, shows a loading message,
 * reads the found backup into pendingActionState and returns IdleState for the caller to show.
 */
package app.settings.ui

import android.net.Uri
import app.sync.BackupInfo
import app.sync.CleanupBackupFile
import app.sync.LatestBackupUriLookup
import app.sync.RestoreBackup
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FindBackupJob(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke(): UiState {
        val repo = viewModel.backupRepository
        val target = withContext(Dispatchers.IO) { LatestBackupUriLookup(repo, null).invokeSuspend(Unit) as Uri? }
        if (target == null) {
            return ErrorState("No backup found in Downloads. Back up first, or copy an AlgoPlay backup into Downloads/AlgoPlay.")
        }
        // The earlier pending backup is cleaned up before it is overwritten, so only the newest
        // read is kept.
        viewModel.pendingActionState.value?.let { prior -> withContext(Dispatchers.IO) { CleanupBackupFile(prior, repo, null).invokeSuspend(Unit) } }
        viewModel.pendingActionState.value = null
        viewModel.restoreProgressState.value = null
        viewModel.backupState.value = LoadingState("Reading backup…")
        viewModel.pendingActionState.value = withContext(Dispatchers.IO) {
            RestoreBackup(repo, target, SettingChangeHandler(viewModel, 8), null).invokeSuspend(Unit) as BackupInfo?
        }
        return IdleState.instance
    }
}
