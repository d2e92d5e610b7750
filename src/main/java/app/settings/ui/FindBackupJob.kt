package app.settings.ui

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
        val target = withContext(Dispatchers.IO) { LatestBackupUriLookup(repo) }
        // With no backup in Downloads the restore steps are skipped and the error is returned
        // without touching any state.
        if (target == null) {
            return ErrorState("No backup found in Downloads. Back up first, or copy an AlgoPlay backup into Downloads/AlgoPlay.")
        }
        // The prior backup is cleaned up and message and error are cleared before the loading
        // state is shown.
        viewModel.messageState.value?.let { prior -> withContext(Dispatchers.IO) { CleanupBackupFile(prior, repo) } }
        viewModel.messageState.value = null
        viewModel.errorState.value = null
        viewModel.backupState.value = LoadingState("Reading backup…")
        // The restore result is stored as the pending message; the job then reports idle.
        viewModel.messageState.value = withContext(Dispatchers.IO) {
            RestoreBackup(repo, target, SettingsCallback(viewModel, 8))
        }
        return IdleState.instance
    }
}
