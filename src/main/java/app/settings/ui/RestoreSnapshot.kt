/*
 * Looks up a backup URI on the IO dispatcher, imports it and restarts the app through the view
 * model.
 */
package app.settings.ui

import app.sync.ImportBackupFromUri
import app.sync.NewestBackupUriLookup
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restores the safety snapshot written before the last restore, or returns an
 * error state when no snapshot exists.
 */
internal suspend fun restoreSnapshot(viewModel: SettingsViewModel): UiState {
    // A null URI ends the restore with an error state before any loading message is set.
    val snapshotUri = withContext(Dispatchers.IO) {
        NewestBackupUriLookup(viewModel.backupRepository, null).invokeSuspend(Unit) as android.net.Uri?
    } ?: return ErrorState(
        "No safety snapshot found. One is written automatically before each restore.",
    )

    viewModel.backupState.value =
        LoadingState("Restoring the snapshot taken before the last restore…")
    withContext(Dispatchers.IO) {
        ImportBackupFromUri(viewModel.backupRepository, snapshotUri, null).invokeSuspend(Unit)
    }
    // The result of restartApp is returned. Errors from the import are not caught here, so they
    // reach the caller.
    return viewModel.restartApp()
}
