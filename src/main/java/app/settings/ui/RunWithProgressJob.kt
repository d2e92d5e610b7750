/*
 * Wraps a suspend block. It shows a loading message, then replaces it with the block's state, or
 * with an ErrorState if an exception is thrown, and finally clears the restoring flag.
 */
package app.settings.ui

import com.brivetor.streamla.ui.screen.settings.SettingsViewModel

internal class RunWithProgressJob(
    private val viewModel: SettingsViewModel,
    private val message: String,
    private val block: suspend () -> UiState,
) {
    suspend operator fun invoke() {
        // Marks the screen busy while the block runs.
        viewModel.restoringState.value = true
        viewModel.backupState.value = LoadingState(message)
        // An exception without a message shows "Backup failed".
        viewModel.backupState.value = try {
            block()
        } catch (exception: Exception) {
            ErrorState(exception.message ?: "Backup failed")
        }
        viewModel.restoringState.value = false
    }
}
