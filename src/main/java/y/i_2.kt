/*
 * Draws the dialog's delete button. Its click clears pending, deletes the playlist in the view
 * model's scope and posts the outcome to backupState.
 */
package y

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.settings.ui.ErrorState
import app.settings.ui.SuccessState
import app.settings.ui.dialogButtonContentDelete
import com.brivetor.streamla.domain.model.Playlist
import com.brivetor.streamla.ui.screen.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * R8-merged composable lambda (the app's own code). Kind 8: "Delete" of the delete-playlist
 * dialog: closes it and removes the playlist with its channels.
 */
class i_2(
    private val viewModel: SettingsViewModel,
    private val playlist: Playlist,
    private val pending: MutableState<Playlist?>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Clearing pending first closes the dialog at once, before the delete finishes. The launch
        // uses viewModelScope, so leaving the dialog does not cancel the delete.
        TextButton(onClick = {
            pending.value = null
            viewModel.viewModelScope.launch {
                // fold maps the Result: deleting Home posts SuccessState("Deleted Home"), and a
                // failure with no message posts "Delete failed".
                viewModel.backupState.value = viewModel.playlistRepository.deletePlaylist(playlist.id).fold(
                    onSuccess = { SuccessState("Deleted ${playlist.name}") },
                    onFailure = { ErrorState(it.message ?: "Delete failed") },
                )
            }
        }, content = dialogButtonContentDelete)
    }
}
