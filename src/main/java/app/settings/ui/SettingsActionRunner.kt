/*
 * Maps an integer action id to one settings action and runs it when invoked as a no-argument
 * callback. Backup actions go through launchWithProgress with a status message. Crash-log loading
 * and clearing run on the IO dispatcher in the view model scope. Playlist, update and EPG ids call
 * the view model or its helpers directly.
 */
package app.settings.ui

import androidx.lifecycle.viewModelScope
import app.sync.RestoreBackup2
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SettingsActionRunner(
    private val viewModel: SettingsViewModel,
    private val actionId: Int,
) : () -> Unit {
    override operator fun invoke() = runAction()

    private fun runAction() {
        when (actionId) {
            0 -> {
                viewModel.refreshActivePlaylist()
            }
            5 -> viewModel.launchWithProgress("Creating backup…") { viewModel.createBackup() }
            6 -> viewModel.launchWithProgress("Creating backup…") { viewModel.createBackup() }
            7 -> viewModel.launchWithProgress("Looking for a backup…") { FindBackupJob(viewModel)() }
            8 -> viewModel.launchWithProgress("Looking for the safety snapshot…") { restoreSnapshot(viewModel) }
            9 -> {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    CrashLogLoader(viewModel, null).invokeSuspend(Unit)
                }
            }
            10 -> {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    CrashLogClearer(viewModel, null).invokeSuspend(Unit)
                }
            }
            // Restores only when a backup was read earlier into pendingActionState. The state is
            // cleared before launch, so a repeated tap finds null and does nothing. The app
            // restarts once the restore returns.
            1 -> {
                val pending = viewModel.pendingActionState.value
                if (pending != null) {
                    viewModel.pendingActionState.value = null
                    viewModel.restoreProgressState.value = null
                    viewModel.launchWithProgress(
                        "Restoring backup…",
                    ) { RestoreBackup2(pending, viewModel.backupRepository, null).invokeSuspend(Unit); viewModel.restartApp() }
                }
            }
            3 -> viewModel.appUpdater.downloadUpdate()
            4 -> viewModel.appUpdater.openInstallPermissionSettings()
            2 -> {
                viewModel.refreshActivePlaylist()
            }
            11 -> viewModel.requestEpgDownload()
            else -> {
                // Any unlisted id, such as 12 or -1, refreshes the EPG from the saved URL, and a
                // null URL becomes an empty string.
                val currentUrl = (viewModel.appPreferences.epgUrl.value as String?).orEmpty()
                viewModel.viewModelScope.launch { settingsEpgRefresh(viewModel, currentUrl) }
            }
        }
    }
}
