package app.settings.ui

import android.net.Uri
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
        // Any backup already held in the message state is cleaned up before the new restore
        // replaces it.
        viewModel.messageState.value?.let { prior -> withContext(Dispatchers.IO) { CleanupBackupFile(prior, repo) } }
        viewModel.messageState.value = null
        viewModel.errorState.value = null
        // The restore runs on the IO dispatcher; its result becomes the new pending message state.
        viewModel.messageState.value = withContext(Dispatchers.IO) {
            RestoreBackup(repo, backupUri, SettingsCallback(viewModel, 7))
        }
        return IdleState.instance
    }
}
